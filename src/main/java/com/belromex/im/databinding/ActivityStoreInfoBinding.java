/*
 * Offers static factories for the activity_store_info binding. The two-argument and four-argument
 * inflate calls differ only in whether the caller picks the binding component. Without a parent,
 * inflation passes null and false to inflateInternal, so the view stays detached. bind attaches a
 * binding to a view built elsewhere, and looks it up by R.layout.activity_store_info.
 */
package com.belromex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.im.R;

/**
 * The binding of activity_store_info. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivityStoreInfoBinding extends ViewDataBinding {
  /**
   * The local field count comes from the subclass and sets how many observables the base class
   * tracks.
   */
  protected ActivityStoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null parent is allowed here, and attachToRoot then has no parent to add the view to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreInfoBinding>inflateInternal(inflater, R.layout.activity_store_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreInfoBinding>inflateInternal(inflater, R.layout.activity_store_info, null, false, component);
  }

  public static ActivityStoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_store_info. A view from another layout
    // resolves to a different binding, if any.
    return (ActivityStoreInfoBinding)bind(component, view, R.layout.activity_store_info);
  }
}
