/*
 * Exposes the four id-bearing views of activity_sale_refuse as final public fields: an EditText, a
 * RecyclerView, a Toolbar and a TextView. Static inflate and bind factories give back an instance
 * of this type. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, which give the layout id to ViewDataBinding to build the
 * concrete binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.neworder.R;

/**
 * Holds every view of activity_sale_refuse that has an id.
 */
public abstract class ActivitySaleRefuseBinding extends ViewDataBinding {
  @NonNull
  public final EditText etReason;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCommit;

  /**
   * Only subclasses call this, with views already found in one inflated tree; the assigned fields
   * are final and never change afterwards.
   */
  protected ActivitySaleRefuseBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etReason, RecyclerView rvImg, Toolbar toolbar, TextView tvCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etReason = etReason;
    this.rvImg = rvImg;
    this.toolbar = toolbar;
    this.tvCommit = tvCommit;
  }

  /**
   * Adds the inflated layout to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySaleRefuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaleRefuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which concrete binding to create.
    return ViewDataBinding.<ActivitySaleRefuseBinding>inflateInternal(inflater, R.layout.activity_sale_refuse, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivitySaleRefuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaleRefuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySaleRefuseBinding>inflateInternal(inflater, R.layout.activity_sale_refuse, null, false, component);
  }

  /**
   * For a view inflated elsewhere, such as by setContentView.
   */
  public static ActivitySaleRefuseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySaleRefuseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_sale_refuse.
    return (ActivitySaleRefuseBinding)bind(component, view, R.layout.activity_sale_refuse);
  }
}
