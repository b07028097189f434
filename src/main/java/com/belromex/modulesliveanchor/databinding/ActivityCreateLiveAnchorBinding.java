/*
 * Gives callers typed ways to obtain the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_create_live_anchor. bind hands an
 * existing root view to the shared bind path and casts the result. Overloads without a component
 * pass DataBindingUtil's default one.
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
 * The binding of activity_create_live_anchor. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivityCreateLiveAnchorBinding extends ViewDataBinding {
  /**
   * Protected so only a subclass can build it, such as ActivityCreateLiveAnchorBindingImpl, which
   * passes 0 local fields.
   */
  protected ActivityCreateLiveAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCreateLiveAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateLiveAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, and a null root leaves it
    // detached.
    return ViewDataBinding.<ActivityCreateLiveAnchorBinding>inflateInternal(inflater, R.layout.activity_create_live_anchor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateLiveAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateLiveAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is returned unattached.
    return ViewDataBinding.<ActivityCreateLiveAnchorBinding>inflateInternal(inflater, R.layout.activity_create_live_anchor, null, false, component);
  }

  public static ActivityCreateLiveAnchorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateLiveAnchorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this module's mapper builds ActivityCreateLiveAnchorBindingImpl for
    // the tag layout/activity_create_live_anchor_0 and throws for any other tag.
    return (ActivityCreateLiveAnchorBinding)bind(component, view, R.layout.activity_create_live_anchor);
  }
}
