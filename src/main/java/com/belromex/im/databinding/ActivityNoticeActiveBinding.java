/*
 * Gives activity_notice_active its typed entry points: the inflate overloads build the tree from
 * the layout, and the bind overloads wrap a tree already inflated. Calls that omit the component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. From there this module's
 * DataBinderMapperImpl matches the root tag layout/activity_notice_active_0 and creates
 * ActivityNoticeActiveBindingImpl.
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
 * The binding of activity_notice_active. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivityNoticeActiveBinding extends ViewDataBinding {
  /**
   * Only a subclass can call this; it passes the root and its count of observed fields.
   */
  protected ActivityNoticeActiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNoticeActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null, which is what getDefaultComponent returns when no default is set.
    return ViewDataBinding.<ActivityNoticeActiveBinding>inflateInternal(inflater, R.layout.activity_notice_active, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoticeActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the top view's layout_ attributes produce no LayoutParams.
    return ViewDataBinding.<ActivityNoticeActiveBinding>inflateInternal(inflater, R.layout.activity_notice_active, null, false, component);
  }

  public static ActivityNoticeActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeActiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws if the view's tag is missing or belongs to another layout.
    return (ActivityNoticeActiveBinding)bind(component, view, R.layout.activity_notice_active);
  }
}
