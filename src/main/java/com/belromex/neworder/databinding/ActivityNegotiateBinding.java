/*
 * Typed handle on the activity_negotiate layout, exposing its RecyclerView, Toolbar and one
 * TextView as final fields. The inflate overloads create a new layout, and bind attaches to an
 * existing root. Both end in ViewDataBinding with R.layout.activity_negotiate, passing
 * DataBindingUtil's default component when the caller gives none.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.neworder.R;

/**
 * Holds every view of activity_negotiate that has an id.
 */
public abstract class ActivityNegotiateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSaleAfter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContact;

  /**
   * Called only by a subclass that has already found the three views; they are stored once and
   * cannot be reassigned.
   */
  protected ActivityNegotiateBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvSaleAfter, Toolbar toolbar, TextView tvContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSaleAfter = rvSaleAfter;
    this.toolbar = toolbar;
    this.tvContact = tvContact;
  }

  @NonNull
  public static ActivityNegotiateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNegotiateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNegotiateBinding>inflateInternal(inflater, R.layout.activity_negotiate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNegotiateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNegotiateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNegotiateBinding>inflateInternal(inflater, R.layout.activity_negotiate, null, false, component);
  }

  public static ActivityNegotiateBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_negotiate layout still carrying its layout
    // tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNegotiateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNegotiateBinding)bind(component, view, R.layout.activity_negotiate);
  }
}
