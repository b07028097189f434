/*
 * Exposes the five id-bearing views of activity_sale_address as final public fields and offers
 * static factories that inflate or bind that layout. Each factory without a component argument
 * forwards to its deprecated component-taking overload with DataBindingUtil's default component.
 * Those overloads hand the layout id to ViewDataBinding, which builds the concrete binding and
 * returns it as this type.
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

import com.belromex.neworder.R;

/**
 * Holds every view of activity_sale_address that has an id.
 */
public abstract class ActivitySaleAddressBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSel;

  @NonNull
  public final TextView tvTel;

  /**
   * Only subclasses call this; each view arrives already resolved from one inflated tree, and the
   * final fields keep pointing at those views for the binding's lifetime.
   */
  protected ActivitySaleAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView tvAddress, TextView tvName, TextView tvSel, TextView tvTel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvSel = tvSel;
    this.tvTel = tvTel;
  }

  /**
   * Inflates under root, adding the result to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySaleAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaleAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding pick the concrete class for
    // activity_sale_address.
    return ViewDataBinding.<ActivitySaleAddressBinding>inflateInternal(inflater, R.layout.activity_sale_address, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the one-argument-plus-component
   * overload below.
   */
  @NonNull
  public static ActivitySaleAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaleAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySaleAddressBinding>inflateInternal(inflater, R.layout.activity_sale_address, null, false, component);
  }

  /**
   * For a view already inflated elsewhere, such as by setContentView.
   */
  public static ActivitySaleAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySaleAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_sale_address.
    return (ActivitySaleAddressBinding)bind(component, view, R.layout.activity_sale_address);
  }
}
