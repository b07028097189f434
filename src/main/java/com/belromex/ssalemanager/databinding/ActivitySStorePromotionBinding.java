/*
 * Abstract binding type for activity_s_store_promotion. Its static factories inflate
 * R.layout.activity_s_store_promotion through ViewDataBinding.inflateInternal, or wrap a root that
 * is already inflated. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept one.
 */
package com.belromex.ssalemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.ssalemanager.R;

/**
 * The binding of activity_s_store_promotion. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivitySStorePromotionBinding extends ViewDataBinding {
  /**
   * Passes straight to ViewDataBinding. The Impl subclass supplies the root and 0 observed fields.
   */
  protected ActivitySStorePromotionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySStorePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySStorePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent. If it is false, root is used only for
    // layout parameters.
    return ViewDataBinding.<ActivitySStorePromotionBinding>inflateInternal(inflater, R.layout.activity_s_store_promotion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySStorePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySStorePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must place the root in a hierarchy.
    return ViewDataBinding.<ActivitySStorePromotionBinding>inflateInternal(inflater, R.layout.activity_s_store_promotion, null, false, component);
  }

  public static ActivitySStorePromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySStorePromotionBinding bind(@NonNull View view, @Nullable Object component) {
    // The module's mapper accepts only a root tagged layout/activity_s_store_promotion_0. Other
    // tags throw IllegalArgumentException, and a null tag throws RuntimeException.
    return (ActivitySStorePromotionBinding)bind(component, view, R.layout.activity_s_store_promotion);
  }
}
