/*
 * Gives typed entry points for the activity_s_store_product_kind layout. The inflate overloads end
 * in ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view
 * inflated earlier. An overload lacking a component argument supplies
 * DataBindingUtil.getDefaultComponent() and calls the deprecated overload that takes the component
 * explicitly.
 */
package com.belromex.sstoremanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.sstoremanager.R;

/**
 * The binding of activity_s_store_product_kind. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivitySStoreProductKindBinding extends ViewDataBinding {
  /**
   * Protected, so only a subclass can create one; the Impl passes 0 as the local field count.
   */
  protected ActivitySStoreProductKindBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false the root view is returned detached, with layout parameters taken
   * from root.
   */
  @NonNull
  public static ActivitySStoreProductKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySStoreProductKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySStoreProductKindBinding>inflateInternal(inflater, R.layout.activity_s_store_product_kind, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout_ attributes from the XML are not applied here.
   */
  @NonNull
  public static ActivitySStoreProductKindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySStoreProductKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySStoreProductKindBinding>inflateInternal(inflater, R.layout.activity_s_store_product_kind, null, false, component);
  }

  /**
   * For a view inflated from this layout only; the component overload casts the result to this
   * type.
   */
  public static ActivitySStoreProductKindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySStoreProductKindBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySStoreProductKindBinding)bind(component, view, R.layout.activity_s_store_product_kind);
  }
}
