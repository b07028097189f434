/*
 * Exposes the thirty id-bearing views of activity_saleafter_detail as final public fields: one
 * EditText, seven LinearLayouts, two RelativeLayouts, three RecyclerViews, a Toolbar and sixteen
 * TextViews. Static inflate and bind factories return this type. Overloads without a component
 * argument pass DataBindingUtil's default component to their deprecated counterparts. Those
 * counterparts hand the layout id to ViewDataBinding, which creates the matching concrete binding
 * and returns it as this type.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.neworder.R;

/**
 * Holds every view of activity_saleafter_detail that has an id.
 */
public abstract class ActivitySaleafterDetailBinding extends ViewDataBinding {
  /**
   * etNo is the only editable view in this binding.
   */
  @NonNull
  public final EditText etNo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDcl;

  @NonNull
  public final LinearLayout llDclS;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinearLayout llImgRefuse;

  @NonNull
  public final LinearLayout llRefuse;

  @NonNull
  public final LinearLayout llTyhh;

  @NonNull
  public final RelativeLayout rlBuy;

  @NonNull
  public final RelativeLayout rlSale;

  /**
   * Three RecyclerViews are exposed (rvGoods, rvImg and rvImgRefuse), each needing its own adapter
   * and layout manager set by the caller before it shows items.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final RecyclerView rvImgRefuse;

  /**
   * This is the androidx appcompat Toolbar, so the view in the layout must be of that class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetailRefuse;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateDetail;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeRefuse;

  @NonNull
  public final TextView tvTimer;

  /**
   * Views are taken in field-name order, and with sixteen TextView parameters a subclass that
   * passes two in the wrong position still compiles but binds the wrong views; the order here must
   * match the subclass call exactly.
   */
  protected ActivitySaleafterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etNo, LinearLayout llBottom, LinearLayout llDcl, LinearLayout llDclS, LinearLayout llImg, LinearLayout llImgRefuse, LinearLayout llRefuse, LinearLayout llTyhh, RelativeLayout rlBuy, RelativeLayout rlSale, RecyclerView rvGoods, RecyclerView rvImg, RecyclerView rvImgRefuse, Toolbar toolbar, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tvAddress, TextView tvBuy, TextView tvCompany, TextView tvDetail, TextView tvDetailRefuse, TextView tvName, TextView tvSale, TextView tvState, TextView tvStateDetail, TextView tvTime, TextView tvTimeRefuse, TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNo = etNo;
    this.llBottom = llBottom;
    this.llDcl = llDcl;
    this.llDclS = llDclS;
    this.llImg = llImg;
    this.llImgRefuse = llImgRefuse;
    this.llRefuse = llRefuse;
    this.llTyhh = llTyhh;
    this.rlBuy = rlBuy;
    this.rlSale = rlSale;
    this.rvGoods = rvGoods;
    this.rvImg = rvImg;
    this.rvImgRefuse = rvImgRefuse;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAddress = tvAddress;
    this.tvBuy = tvBuy;
    this.tvCompany = tvCompany;
    this.tvDetail = tvDetail;
    this.tvDetailRefuse = tvDetailRefuse;
    this.tvName = tvName;
    this.tvSale = tvSale;
    this.tvState = tvState;
    this.tvStateDetail = tvStateDetail;
    this.tvTime = tvTime;
    this.tvTimeRefuse = tvTimeRefuse;
    this.tvTimer = tvTimer;
  }

  /**
   * Attaches the inflated layout to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySaleafterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaleafterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding class.
    return ViewDataBinding.<ActivitySaleafterDetailBinding>inflateInternal(inflater, R.layout.activity_saleafter_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching.
   */
  @NonNull
  public static ActivitySaleafterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaleafterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the attaching overload with root null and attachToRoot false.
    return ViewDataBinding.<ActivitySaleafterDetailBinding>inflateInternal(inflater, R.layout.activity_saleafter_detail, null, false, component);
  }

  /**
   * For a view already inflated elsewhere, such as by setContentView.
   */
  public static ActivitySaleafterDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySaleafterDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_saleafter_detail.
    return (ActivitySaleafterDetailBinding)bind(component, view, R.layout.activity_saleafter_detail);
  }
}
