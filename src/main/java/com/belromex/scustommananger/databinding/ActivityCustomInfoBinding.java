/*
 * Entry points for the binding of the activity_custom_info layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_custom_info, and each bind overload ends
 * in ViewDataBinding.bind with the same id. The caller therefore gets whatever binding the
 * registered mappers build for that layout id.
 */
package com.belromex.scustommananger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.scustommananger.R;

/**
 * The binding of activity_custom_info. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivityCustomInfoBinding extends ViewDataBinding {
  /**
   * Only subclasses call this. The local field count is how many observable fields the base class
   * tracks, and ActivityCustomInfoBindingImpl passes 0.
   */
  protected ActivityCustomInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Fills in DataBindingUtil's default component and keeps the caller's parent and attach choice.
   */
  @NonNull
  public static ActivityCustomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomInfoBinding>inflateInternal(inflater, R.layout.activity_custom_info, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout is inflated with a null ViewGroup and attachToRoot false, so the
   * root stays detached and gets no layout params from a parent.
   */
  @NonNull
  public static ActivityCustomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomInfoBinding>inflateInternal(inflater, R.layout.activity_custom_info, null, false, component);
  }

  public static ActivityCustomInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call looks the binding up by this layout id, and the cast narrows the
    // ViewDataBinding it returns.
    return (ActivityCustomInfoBinding)bind(component, view, R.layout.activity_custom_info);
  }
}
