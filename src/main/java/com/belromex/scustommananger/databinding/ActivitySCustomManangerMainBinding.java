/*
 * Entry points for the binding of the activity_s_custom_mananger_main layout. Every inflate
 * overload reaches ViewDataBinding.inflateInternal with R.layout.activity_s_custom_mananger_main,
 * and every bind overload reaches ViewDataBinding.bind with that id. What is returned is the
 * binding the registered mappers create for the layout.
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
 * The binding of activity_s_custom_mananger_main. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivitySCustomManangerMainBinding extends ViewDataBinding {
  /**
   * Called only by subclasses. The local field count tells the base class how many observable
   * fields to track, and ActivitySCustomManangerMainBindingImpl passes 0.
   */
  protected ActivitySCustomManangerMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses DataBindingUtil's default component and passes the caller's parent and attach flag
   * through unchanged.
   */
  @NonNull
  public static ActivitySCustomManangerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySCustomManangerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySCustomManangerMainBinding>inflateInternal(inflater, R.layout.activity_s_custom_mananger_main, root, attachToRoot, component);
  }

  /**
   * Without a parent, the layout is inflated against a null ViewGroup with attachToRoot false, so
   * the returned root is detached and takes no layout params from any parent.
   */
  @NonNull
  public static ActivitySCustomManangerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySCustomManangerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySCustomManangerMainBinding>inflateInternal(inflater, R.layout.activity_s_custom_mananger_main, null, false, component);
  }

  public static ActivitySCustomManangerMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySCustomManangerMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by this layout id, and the cast turns its ViewDataBinding
    // result into this type.
    return (ActivitySCustomManangerMainBinding)bind(component, view, R.layout.activity_s_custom_mananger_main);
  }
}
