/*
 * Inflates or attaches the activity_s_member_list layout and returns it typed as this binding. The
 * overloads without a component fill in DataBindingUtil's default one and forward to the overloads
 * that take it. Those overloads hand this layout's resource id to ViewDataBinding, which creates
 * the concrete binding that the cast relies on.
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
 * The binding of activity_s_member_list. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivitySMemberListBinding extends ViewDataBinding {
  /**
   * Only the concrete subclass calls this; the arguments pass straight through to ViewDataBinding.
   */
  protected ActivitySMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The root is attached to root only when attachToRoot is true; a null root leaves it unattached.
   */
  @NonNull
  public static ActivitySMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySMemberListBinding>inflateInternal(inflater, R.layout.activity_s_member_list, root, attachToRoot, component);
  }

  /**
   * Never attaches, so the caller places the returned root, for example as an activity's content
   * view.
   */
  @NonNull
  public static ActivitySMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySMemberListBinding>inflateInternal(inflater, R.layout.activity_s_member_list, null, false, component);
  }

  /**
   * Binds a view that is already inflated, which must be this layout's root.
   */
  public static ActivitySMemberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySMemberListBinding)bind(component, view, R.layout.activity_s_member_list);
  }
}
