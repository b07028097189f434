/*
 * Inflates the activity_s_material_product_kind_main layout, or attaches to a view already
 * inflated from it, and returns the result typed as this binding. The public overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and pass on to the deprecated overloads.
 * Those overloads hand this layout's id to the ViewDataBinding helpers, which build the concrete
 * binding.
 */
package com.belromex.smaterialproductkind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.smaterialproductkind.R;

/**
 * The binding of activity_s_material_product_kind_main. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivitySMaterialProductKindMainBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the binding tracks; the concrete subclass
   * passes 0.
   */
  protected ActivitySMaterialProductKindMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySMaterialProductKindMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root. When root is null it is left
   * unattached.
   */
  @NonNull
  @Deprecated
  public static ActivitySMaterialProductKindMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySMaterialProductKindMainBinding>inflateInternal(inflater, R.layout.activity_s_material_product_kind_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySMaterialProductKindMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false are passed, so the returned root view is not attached to any parent.
   */
  @NonNull
  @Deprecated
  public static ActivitySMaterialProductKindMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySMaterialProductKindMainBinding>inflateInternal(inflater, R.layout.activity_s_material_product_kind_main, null, false, component);
  }

  public static ActivitySMaterialProductKindMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySMaterialProductKindMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the data-binding mapper with this layout's id. In this module's mapper, a view
    // whose tag is not "layout/activity_s_material_product_kind_main_0" throws, and a view with no
    // tag throws as well.
    return (ActivitySMaterialProductKindMainBinding)bind(component, view, R.layout.activity_s_material_product_kind_main);
  }
}
