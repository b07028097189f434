/*
 * Gives typed entry points for the activity_s_add_member layout. The inflate overloads inflate it
 * through ViewDataBinding.inflateInternal, and the bind overloads go through bind with the same
 * layout id. An overload without a component uses DataBindingUtil.getDefaultComponent() and calls
 * the deprecated overload that takes the component.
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
 * The binding of activity_s_add_member. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivitySAddMemberBinding extends ViewDataBinding {
  /**
   * Only subclasses construct this; the Impl passes 0 local fields because nothing is observed.
   */
  protected ActivitySAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * If attachToRoot is false, root only supplies layout parameters and the caller must attach the
   * returned view.
   */
  @NonNull
  public static ActivitySAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySAddMemberBinding>inflateInternal(inflater, R.layout.activity_s_add_member, root, attachToRoot, component);
  }

  /**
   * Passes a null parent, so the root's XML layout_ attributes are not applied here.
   */
  @NonNull
  public static ActivitySAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySAddMemberBinding>inflateInternal(inflater, R.layout.activity_s_add_member, null, false, component);
  }

  /**
   * For a view inflated from activity_s_add_member; DataBinderMapperImpl accepts it only with the
   * tag "layout/activity_s_add_member_0" and throws for any other tag.
   */
  public static ActivitySAddMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySAddMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySAddMemberBinding)bind(component, view, R.layout.activity_s_add_member);
  }
}
