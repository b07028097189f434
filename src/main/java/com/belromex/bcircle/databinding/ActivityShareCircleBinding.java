/*
 * Entry points for the activity_share_circle binding. The inflate overloads create the view tree
 * and return its binding, bind wraps a tree inflated elsewhere, and the overloads without a
 * component use DataBindingUtil's default component.
 */
package com.belromex.bcircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.bcircle.R;

/**
 * The binding of activity_share_circle. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivityShareCircleBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields a subclass tracks;
   * ActivityShareCircleBindingImpl passes 0.
   */
  protected ActivityShareCircleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityShareCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, following LayoutInflater's
    // rules.
    return ViewDataBinding.<ActivityShareCircleBinding>inflateInternal(inflater, R.layout.activity_share_circle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is left unattached, and its layout_ attributes have no parent
    // to produce layout parameters from.
    return ViewDataBinding.<ActivityShareCircleBinding>inflateInternal(inflater, R.layout.activity_share_circle, null, false, component);
  }

  public static ActivityShareCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind resolves this layout through the data binding mappers. The cast
    // holds because DataBinderMapperImpl returns an ActivityShareCircleBindingImpl for a root
    // tagged layout/activity_share_circle_0.
    return (ActivityShareCircleBinding)bind(component, view, R.layout.activity_share_circle);
  }
}
