/*
 * Exposes the three views of activity_ship_edit that have ids as public fields, and offers the
 * static ways to obtain a binding. The inflate overloads build a new view tree from
 * R.layout.activity_ship_edit, and the bind overloads wrap a view already inflated from that
 * layout. The shorter overloads fill in DataBindingUtil's default component and pass on to the
 * overloads that take a component, which call into ViewDataBinding.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.neworder.R;

/**
 * Holds every view of activity_ship_edit that has an id.
 */
public abstract class ActivityShipEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCompany;

  /**
   * Keeps the views that the subclass constructor pulled from the mapped array. The fields are
   * final, so they never change for the life of the binding.
   */
  protected ActivityShipEditBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etNo, Toolbar toolbar, TextView tvCompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNo = etNo;
    this.toolbar = toolbar;
    this.tvCompany = tvCompany;
  }

  @NonNull
  public static ActivityShipEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that have no custom component use this
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShipEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned tree stays
    // detached for the caller to add.
    return ViewDataBinding.<ActivityShipEditBinding>inflateInternal(inflater, R.layout.activity_ship_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShipEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShipEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the root view gets no parent layout params and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityShipEditBinding>inflateInternal(inflater, R.layout.activity_ship_edit, null, false, component);
  }

  public static ActivityShipEditBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShipEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an activity_ship_edit layout.
    return (ActivityShipEditBinding)bind(component, view, R.layout.activity_ship_edit);
  }
}
