/*
 * Exposes the RecyclerView and three TextViews of fragment_ship_not_s as public fields, together
 * with the static factories for this binding. The inflate overloads build a new tree from
 * R.layout.fragment_ship_not_s, and the bind overloads wrap a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one, which call into ViewDataBinding.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.neworder.R;

/**
 * Holds every view of fragment_ship_not_s that has an id.
 */
public abstract class FragmentShipNotSBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvShip;

  @NonNull
  public final TextView tvLogistics;

  @NonNull
  public final TextView tvToout;

  @NonNull
  public final TextView tvTotal;

  /**
   * Receives the four views that the subclass resolved and keeps them in final fields, so they
   * stay fixed while the binding lives.
   */
  protected FragmentShipNotSBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvShip, TextView tvLogistics, TextView tvToout, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvShip = rvShip;
    this.tvLogistics = tvLogistics;
    this.tvToout = tvToout;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static FragmentShipNotSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShipNotSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the returned tree stays
    // detached.
    return ViewDataBinding.<FragmentShipNotSBinding>inflateInternal(inflater, R.layout.fragment_ship_not_s, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShipNotSBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShipNotSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the root view gets no parent layout params.
    return ViewDataBinding.<FragmentShipNotSBinding>inflateInternal(inflater, R.layout.fragment_ship_not_s, null, false, component);
  }

  public static FragmentShipNotSBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShipNotSBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_ship_not_s layout.
    return (FragmentShipNotSBinding)bind(component, view, R.layout.fragment_ship_not_s);
  }
}
