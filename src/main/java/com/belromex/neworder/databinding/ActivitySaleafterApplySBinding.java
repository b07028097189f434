/*
 * Exposes the three id-bearing views of activity_saleafter_apply_s (a RecyclerView, a Toolbar and
 * a TextView) as final public fields. Static inflate and bind factories return this type.
 * Overloads without a component argument forward DataBindingUtil's default component to the
 * deprecated overloads, which pass the layout id to ViewDataBinding to create the concrete
 * binding.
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
 * Holds every view of activity_saleafter_apply_s that has an id.
 */
public abstract class ActivitySaleafterApplySBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSaleAfter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Only subclasses call this, supplying views from one inflated tree in the parameter order
   * shown; the fields are final afterwards.
   */
  protected ActivitySaleafterApplySBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvSaleAfter, Toolbar toolbar, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSaleAfter = rvSaleAfter;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Attaches the inflated layout to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySaleafterApplySBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaleafterApplySBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding class.
    return ViewDataBinding.<ActivitySaleafterApplySBinding>inflateInternal(inflater, R.layout.activity_saleafter_apply_s, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static ActivitySaleafterApplySBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaleafterApplySBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySaleafterApplySBinding>inflateInternal(inflater, R.layout.activity_saleafter_apply_s, null, false, component);
  }

  /**
   * For a view inflated elsewhere, such as by setContentView.
   */
  public static ActivitySaleafterApplySBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySaleafterApplySBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_saleafter_apply_s.
    return (ActivitySaleafterApplySBinding)bind(component, view, R.layout.activity_saleafter_apply_s);
  }
}
