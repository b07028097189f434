/*
 * Exposes the single RecyclerView of fragment_ship_s as a public field and offers the static
 * factories for this binding. The inflate overloads build a new tree from
 * R.layout.fragment_ship_s, and the bind overloads wrap a view already inflated from it. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * overloads that take one, which call into ViewDataBinding.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.neworder.R;

/**
 * Holds every view of fragment_ship_s that has an id.
 */
public abstract class FragmentShipSBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvShip;

  /**
   * Keeps the RecyclerView that the subclass pulled from the mapped array in a final field.
   */
  protected FragmentShipSBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvShip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvShip = rvShip;
  }

  @NonNull
  public static FragmentShipSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShipSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params, and the caller adds the returned
    // view.
    return ViewDataBinding.<FragmentShipSBinding>inflateInternal(inflater, R.layout.fragment_ship_s, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShipSBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShipSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return ViewDataBinding.<FragmentShipSBinding>inflateInternal(inflater, R.layout.fragment_ship_s, null, false, component);
  }

  public static FragmentShipSBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShipSBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view is the root of a fragment_ship_s layout.
    return (FragmentShipSBinding)bind(component, view, R.layout.fragment_ship_s);
  }
}
