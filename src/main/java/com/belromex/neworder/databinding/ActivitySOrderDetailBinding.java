/*
 * Exposes the 37 views of activity_s_order_detail that have ids as public final fields, so screen
 * code can reach each section and label without calling findViewById. The constructor takes all 37
 * views from a concrete subclass and stores each one in its field. The static inflate overloads
 * create a new tree through ViewDataBinding.inflateInternal, and the static bind overloads wrap an
 * existing tree through the base bind. Both use R.layout.activity_s_order_detail to find the class
 * that fills the fields. Overloads without a component argument use DataBindingUtil's default.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.neworder.R;

/**
 * Holds every view of activity_s_order_detail that has an id.
 */
public abstract class ActivitySOrderDetailBinding extends ViewDataBinding {
  /**
   * The container views come first, typed as ConstraintLayout, LinearLayout or RelativeLayout.
   * Callers can therefore act on a whole group through one field, for example by changing its
   * visibility, without a cast.
   */
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llJiekuan;

  @NonNull
  public final LinearLayout llPb;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlLogistics;

  @NonNull
  public final RelativeLayout rlLogisticsCompany;

  @NonNull
  public final RelativeLayout rlRemark;

  @NonNull
  public final RelativeLayout rlTime;

  /**
   * Both RecyclerViews are exposed as RecyclerView, so callers set their adapters and layout
   * managers directly.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The 22 TextView fields from here on have the same type and are filled only by parameter
   * position.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddrExp;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLogisticsCompany;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPaytype;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * The parameters are in the same order as the field declarations: 12 containers, 2
   * RecyclerViews, a Toolbar and 22 TextViews. Because so many parameters share a type, a subclass
   * that shifts one TextView argument would still compile but would wire every following label to
   * the wrong view. Adding or removing a view means changing this signature and the subclass call
   * together.
   */
  protected ActivitySOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clAddress, ImageView ivEdit, ImageView ivPay, LinearLayout llBottom, LinearLayout llJiekuan, LinearLayout llPb, RelativeLayout rl3, RelativeLayout rlBottom, RelativeLayout rlLogistics, RelativeLayout rlLogisticsCompany, RelativeLayout rlRemark, RelativeLayout rlTime, RecyclerView rvGoods, RecyclerView rvImg, Toolbar toolbar, TextView tv1, TextView tvAddrExp, TextView tvAddress, TextView tvDec, TextView tvLeft, TextView tvLogisticsCompany, TextView tvMiddle, TextView tvMoney, TextView tvName, TextView tvOrder, TextView tvPayTime, TextView tvPaytype, TextView tvRefund, TextView tvRemark, TextView tvRight, TextView tvShop, TextView tvShopAddress, TextView tvState, TextView tvTel, TextView tvTime, TextView tvTotal, TextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddress = clAddress;
    this.ivEdit = ivEdit;
    this.ivPay = ivPay;
    this.llBottom = llBottom;
    this.llJiekuan = llJiekuan;
    this.llPb = llPb;
    this.rl3 = rl3;
    this.rlBottom = rlBottom;
    this.rlLogistics = rlLogistics;
    this.rlLogisticsCompany = rlLogisticsCompany;
    this.rlRemark = rlRemark;
    this.rlTime = rlTime;
    this.rvGoods = rvGoods;
    this.rvImg = rvImg;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tvAddrExp = tvAddrExp;
    this.tvAddress = tvAddress;
    this.tvDec = tvDec;
    this.tvLeft = tvLeft;
    this.tvLogisticsCompany = tvLogisticsCompany;
    this.tvMiddle = tvMiddle;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvPayTime = tvPayTime;
    this.tvPaytype = tvPaytype;
    this.tvRefund = tvRefund;
    this.tvRemark = tvRemark;
    this.tvRight = tvRight;
    this.tvShop = tvShop;
    this.tvShopAddress = tvShopAddress;
    this.tvState = tvState;
    this.tvTel = tvTel;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
    this.tvTotalPrice = tvTotalPrice;
  }

  @NonNull
  public static ActivitySOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot chooses whether the tree is added to root
    // or only takes layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding class is picked by layout id, so the result is the subclass that fills all 37
    // fields.
    return ViewDataBinding.<ActivitySOrderDetailBinding>inflateInternal(inflater, R.layout.activity_s_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree that the caller attaches later.
    return ViewDataBinding.<ActivitySOrderDetailBinding>inflateInternal(inflater, R.layout.activity_s_order_detail, null, false, component);
  }

  public static ActivitySOrderDetailBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_s_order_detail tree, because the base
    // bind looks up the binding by that layout id.
    return (ActivitySOrderDetailBinding)bind(component, view, R.layout.activity_s_order_detail);
  }
}
