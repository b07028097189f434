/*
 * Declares the typed binding of the activity_s_circle_manager_main layout and the static ways to
 * get one. The inflate and bind overloads that take no component pass DataBindingUtil's default
 * component to their deprecated twins. Those twins hand R.layout.activity_s_circle_manager_main to
 * the data binding library, which returns the concrete binding for the layout.
 */
package com.belromex.scirclemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.scirclemanager.R;

/**
 * The binding of activity_s_circle_manager_main. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivitySCircleManagerMainBinding extends ViewDataBinding {
  /**
   * The local field count is how many observable objects the binding watches;
   * ActivitySCircleManagerMainBindingImpl passes 0.
   */
  protected ActivitySCircleManagerMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySCircleManagerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySCircleManagerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is left
    // unattached; with true the view is added to root.
    return ViewDataBinding.<ActivitySCircleManagerMainBinding>inflateInternal(inflater, R.layout.activity_s_circle_manager_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySCircleManagerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySCircleManagerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root view is neither attached nor given layout params from one.
    return ViewDataBinding.<ActivitySCircleManagerMainBinding>inflateInternal(inflater, R.layout.activity_s_circle_manager_main, null, false, component);
  }

  public static ActivitySCircleManagerMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySCircleManagerMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySCircleManagerMainBinding)bind(component, view, R.layout.activity_s_circle_manager_main);
  }
}
