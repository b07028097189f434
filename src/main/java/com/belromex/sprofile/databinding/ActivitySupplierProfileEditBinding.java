/*
 * Inflates the activity_supplier_profile_edit layout, or attaches to a view already inflated from
 * it, and returns the result typed as this binding. The public overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and pass on to the deprecated overloads. Those
 * overloads hand this layout's id to the ViewDataBinding helpers, which build the concrete
 * binding.
 */
package com.belromex.sprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.sprofile.R;

/**
 * The binding of activity_supplier_profile_edit. The screen reads its views by id (synthetic), so the binding holds only the root.
 */
public abstract class ActivitySupplierProfileEditBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the binding tracks.
   */
  protected ActivitySupplierProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySupplierProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root. When root is null it is left
   * unattached.
   */
  @NonNull
  @Deprecated
  public static ActivitySupplierProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySupplierProfileEditBinding>inflateInternal(inflater, R.layout.activity_supplier_profile_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySupplierProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false are passed, so the returned root view is not attached to any parent.
   */
  @NonNull
  @Deprecated
  public static ActivitySupplierProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySupplierProfileEditBinding>inflateInternal(inflater, R.layout.activity_supplier_profile_edit, null, false, component);
  }

  public static ActivitySupplierProfileEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupplierProfileEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the data-binding mapper with this layout's id. In this module's mapper, a view
    // whose tag is not "layout/activity_supplier_profile_edit_0" throws IllegalArgumentException,
    // and a view with no tag throws as well.
    return (ActivitySupplierProfileEditBinding)bind(component, view, R.layout.activity_supplier_profile_edit);
  }
}
