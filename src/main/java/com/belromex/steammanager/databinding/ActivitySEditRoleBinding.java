/*
 * Inflates or attaches the activity_s_edit_role layout and hands back the result typed as this
 * binding. Each shorter overload supplies DataBindingUtil's default component and delegates to the
 * overload that takes a component. That overload passes this layout's resource id to
 * ViewDataBinding, which builds the concrete binding.
 */
package com.belromex.steammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.steammanager.R;

/**
 * The binding of activity_s_edit_role. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivitySEditRoleBinding extends ViewDataBinding {
  /**
   * Protected so that only the concrete subclass creates instances; all three arguments go to
   * ViewDataBinding unchanged.
   */
  protected ActivitySEditRoleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Attaches the inflated root to root only when attachToRoot is true; with a null root nothing is
   * attached.
   */
  @NonNull
  public static ActivitySEditRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySEditRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySEditRoleBinding>inflateInternal(inflater, R.layout.activity_s_edit_role, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivitySEditRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySEditRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySEditRoleBinding>inflateInternal(inflater, R.layout.activity_s_edit_role, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, and that view must be the root of this layout.
   */
  public static ActivitySEditRoleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySEditRoleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySEditRoleBinding)bind(component, view, R.layout.activity_s_edit_role);
  }
}
