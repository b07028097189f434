/*
 * Abstract binding type for activity_s_shop_decoration, with static factories that inflate
 * R.layout.activity_s_shop_decoration or wrap an inflated root. The overloads without a component
 * delegate to the deprecated ones, passing DataBindingUtil.getDefaultComponent(). Those end in
 * ViewDataBinding.inflateInternal or the base bind.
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
 * The binding of activity_s_shop_decoration. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivitySShopDecorationBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding. ActivitySShopDecorationBindingImpl passes 0 observed fields.
   */
  protected ActivitySShopDecorationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySShopDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySShopDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true makes root the parent of the new view. False only takes root's layout
    // parameters.
    return ViewDataBinding.<ActivitySShopDecorationBinding>inflateInternal(inflater, R.layout.activity_s_shop_decoration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySShopDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySShopDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller has to add the returned root to a hierarchy.
    return ViewDataBinding.<ActivitySShopDecorationBinding>inflateInternal(inflater, R.layout.activity_s_shop_decoration, null, false, component);
  }

  public static ActivitySShopDecorationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySShopDecorationBinding bind(@NonNull View view, @Nullable Object component) {
    // The module's mapper builds the Impl only for a root tagged
    // layout/activity_s_shop_decoration_0. Other tags throw IllegalArgumentException, and a null
    // tag throws RuntimeException.
    return (ActivitySShopDecorationBinding)bind(component, view, R.layout.activity_s_shop_decoration);
  }
}
