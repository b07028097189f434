/*
 * Exposes the sixteen id-bearing views of activity_sale_ship as final public fields, among them
 * two EditText inputs, two ImageViews, three layout containers, a Toolbar and eight TextViews.
 * Static inflate and bind factories return an instance of this type. Factories without a component
 * argument pass DataBindingUtil's default component to their deprecated overloads. Those overloads
 * give the layout id to ViewDataBinding, which creates the matching concrete binding.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.neworder.R;

/**
 * Holds every view of activity_sale_ship that has an id.
 */
public abstract class ActivitySaleShipBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFh;

  /**
   * etNo and etRemark are the only editable views in this binding; the rest are display views or
   * containers.
   */
  @NonNull
  public final EditText etNo;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final LinearLayout llSh;

  @NonNull
  public final RelativeLayout rl;

  /**
   * The Toolbar type here is the androidx appcompat one, so a platform Toolbar in the layout would
   * fail the cast in the subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvExpAddr;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTake;

  @NonNull
  public final TextView tvTel;

  /**
   * Parameters are ordered by field name, and subclasses must pass views in exactly this order
   * since several share a type; swapping two TextViews would compile and bind the wrong views.
   */
  protected ActivitySaleShipBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clFh, EditText etNo, EditText etRemark, ImageView ivLeft, ImageView ivRight1, LinearLayout llSh, RelativeLayout rl, Toolbar toolbar, TextView tvAddress, TextView tvCompany, TextView tvConfirm, TextView tvExpAddr, TextView tvGive, TextView tvName, TextView tvTake, TextView tvTel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFh = clFh;
    this.etNo = etNo;
    this.etRemark = etRemark;
    this.ivLeft = ivLeft;
    this.ivRight1 = ivRight1;
    this.llSh = llSh;
    this.rl = rl;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvCompany = tvCompany;
    this.tvConfirm = tvConfirm;
    this.tvExpAddr = tvExpAddr;
    this.tvGive = tvGive;
    this.tvName = tvName;
    this.tvTake = tvTake;
    this.tvTel = tvTel;
  }

  /**
   * Inflates under root and attaches the result only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySaleShipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaleShipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding class inside ViewDataBinding.
    return ViewDataBinding.<ActivitySaleShipBinding>inflateInternal(inflater, R.layout.activity_sale_ship, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching.
   */
  @NonNull
  public static ActivitySaleShipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaleShipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the attaching overload, with root null and attachToRoot false.
    return ViewDataBinding.<ActivitySaleShipBinding>inflateInternal(inflater, R.layout.activity_sale_ship, null, false, component);
  }

  /**
   * For a view already inflated elsewhere, such as by setContentView.
   */
  public static ActivitySaleShipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySaleShipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_sale_ship.
    return (ActivitySaleShipBinding)bind(component, view, R.layout.activity_sale_ship);
  }
}
