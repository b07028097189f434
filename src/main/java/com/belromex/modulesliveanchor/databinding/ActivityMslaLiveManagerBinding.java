/*
 * Creates or attaches the binding for the activity_msla_live_manager layout and gives callers a
 * typed handle on it. Each inflate and bind overload ends in ViewDataBinding, which inflates or
 * looks up the layout by its resource id and lets the data binding mapper build the concrete
 * subclass. Overloads without a component argument pass DataBindingUtil's default one.
 */
package com.belromex.modulesliveanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.modulesliveanchor.R;

/**
 * The binding of activity_msla_live_manager. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivityMslaLiveManagerBinding extends ViewDataBinding {
  /**
   * Only subclasses call this, passing how many observable fields they watch; the subclass shown
   * passes zero.
   */
  protected ActivityMslaLiveManagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMslaLiveManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMslaLiveManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMslaLiveManagerBinding>inflateInternal(inflater, R.layout.activity_msla_live_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMslaLiveManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not taken from any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMslaLiveManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMslaLiveManagerBinding>inflateInternal(inflater, R.layout.activity_msla_live_manager, null, false, component);
  }

  public static ActivityMslaLiveManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMslaLiveManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the inflated root of this layout; the cast relies on the mapper returning
    // this layout's own binding type.
    return (ActivityMslaLiveManagerBinding)bind(component, view, R.layout.activity_msla_live_manager);
  }
}
