/*
 * Entry points for the binding of the activity_search_shop_or_product layout. All inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.activity_search_shop_or_product,
 * and all bind overloads reach ViewDataBinding.bind with the same id. In this module,
 * DataBinderMapperImpl answers with ActivitySearchShopOrProductBindingImpl once the root's tag
 * matches layout/activity_search_shop_or_product_0.
 */
package com.belromex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.search.R;

/**
 * The binding of activity_search_shop_or_product. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivitySearchShopOrProductBinding extends ViewDataBinding {
  /**
   * Only subclasses call this. The local field count sets how many observable fields the base
   * class watches, and the Impl passes 0.
   */
  protected ActivitySearchShopOrProductBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Supplies DataBindingUtil's default component while passing the caller's parent and attach
   * choice through.
   */
  @NonNull
  public static ActivitySearchShopOrProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchShopOrProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchShopOrProductBinding>inflateInternal(inflater, R.layout.activity_search_shop_or_product, root, attachToRoot, component);
  }

  /**
   * With no parent, inflation uses a null ViewGroup and attachToRoot false. The root is detached
   * and takes no layout params from a parent.
   */
  @NonNull
  public static ActivitySearchShopOrProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchShopOrProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchShopOrProductBinding>inflateInternal(inflater, R.layout.activity_search_shop_or_product, null, false, component);
  }

  public static ActivitySearchShopOrProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchShopOrProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call finds the binding by this layout id, and the cast narrows its ViewDataBinding
    // result.
    return (ActivitySearchShopOrProductBinding)bind(component, view, R.layout.activity_search_shop_or_product);
  }
}
