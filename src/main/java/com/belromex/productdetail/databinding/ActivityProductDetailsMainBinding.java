/*
 * Gives callers typed entry points for the product details layout. The overloads without a
 * component fetch DataBindingUtil's default component and hand off to the deprecated overloads
 * that take one. Those overloads do the actual work through inflateInternal or the mapper-based
 * bind.
 */
package com.belromex.productdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.productdetail.R;

/**
 * The binding of activity_product_details_main. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivityProductDetailsMainBinding extends ViewDataBinding {
  /**
   * The local field count is how many observable fields the binding watches, and the only subclass
   * shown passes 0.
   */
  protected ActivityProductDetailsMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityProductDetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ActivityProductDetailsMainBinding>inflateInternal(inflater, R.layout.activity_product_details_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductDetailsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProductDetailsMainBinding>inflateInternal(inflater, R.layout.activity_product_details_main, null, false, component);
  }

  public static ActivityProductDetailsMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductDetailsMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry the layout/activity_product_details_main_0 tag, because
    // DataBinderMapperImpl throws for a missing or different tag.
    return (ActivityProductDetailsMainBinding)bind(component, view, R.layout.activity_product_details_main);
  }
}
