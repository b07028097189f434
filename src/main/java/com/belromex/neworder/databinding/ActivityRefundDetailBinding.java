/*
 * Exposes the nine views of activity_refund_detail that have ids as public final fields, among
 * them a ConstraintLayout, a LinearLayout, a RecyclerView, a Toolbar and four TextViews. Static
 * inflate overloads create a new tree through ViewDataBinding.inflateInternal. Static bind
 * overloads wrap an existing tree through the base bind. Both use R.layout.activity_refund_detail
 * to find the concrete class that fills the fields, and the overloads without a component use
 * DataBindingUtil's default.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds every view of activity_refund_detail that has an id.
 */
public abstract class ActivityRefundDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPz;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateDetail;

  @NonNull
  public final TextView tvTime;

  /**
   * Each field takes the parameter of the same name, in declaration order. The four TextViews are
   * told apart only by their position, so a subclass has to pass them in exactly this order.
   */
  protected ActivityRefundDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clPz, ImageView ivImg, LinearLayout llBottom, RecyclerView rvGoods, Toolbar toolbar, TextView tvMoney, TextView tvState, TextView tvStateDetail, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPz = clPz;
    this.ivImg = ivImg;
    this.llBottom = llBottom;
    this.rvGoods = rvGoods;
    this.toolbar = toolbar;
    this.tvMoney = tvMoney;
    this.tvState = tvState;
    this.tvStateDetail = tvStateDetail;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true the new tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRefundDetailBinding>inflateInternal(inflater, R.layout.activity_refund_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree for the caller to place.
    return ViewDataBinding.<ActivityRefundDetailBinding>inflateInternal(inflater, R.layout.activity_refund_detail, null, false, component);
  }

  public static ActivityRefundDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRefundDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an activity_refund_detail tree, because the base
    // bind resolves the binding by that layout id.
    return (ActivityRefundDetailBinding)bind(component, view, R.layout.activity_refund_detail);
  }
}
