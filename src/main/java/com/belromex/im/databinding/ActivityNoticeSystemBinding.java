/*
 * Gives typed entry points for the activity_notice_system binding. Each inflate overload either
 * supplies the default binding component or takes one, and all of them reach inflateInternal with
 * R.layout.activity_notice_system. The bind overloads wrap a view that is already inflated instead
 * of inflating one, and resolve the binding through the same layout id, so the view must come from
 * this layout.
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
 * The binding of activity_notice_system. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivityNoticeSystemBinding extends ViewDataBinding {
  protected ActivityNoticeSystemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNoticeSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent given here supplies layout params, and the view joins it only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticeSystemBinding>inflateInternal(inflater, R.layout.activity_notice_system, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoticeSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated unattached, because the overload below passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticeSystemBinding>inflateInternal(inflater, R.layout.activity_notice_system, null, false, component);
  }

  public static ActivityNoticeSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeSystemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this layout's binding class.
    return (ActivityNoticeSystemBinding)bind(component, view, R.layout.activity_notice_system);
  }
}
