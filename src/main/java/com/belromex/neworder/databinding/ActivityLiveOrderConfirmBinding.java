/*
 * Exposes typed references to every id-bearing view in activity_live_order_confirm and static
 * factories to create or attach the binding. The layout holds a toolbar and title, several
 * ConstraintLayout and RelativeLayout sections, image and text views, an EditText, a RecyclerView
 * and a SwitchButton from the com.suke.widget library. inflate builds a new tree from
 * R.layout.activity_live_order_confirm, and bind wraps an existing one. Each overload without a
 * component fetches DataBindingUtil's default component and forwards to a deprecated overload that
 * calls ViewDataBinding. The subclass ActivityLiveOrderConfirmBindingImpl passes all 29 views to
 * the protected constructor, which stores them in final fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.belromex.neworder.R;

public abstract class ActivityLiveOrderConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView anoTxtToolbarTitle;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clAli;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clWx;

  /**
   * The only EditText among the fields; text typed into it is read directly from this view, since
   * the binding has no two-way variable.
   */
  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llPb;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlPb;

  /**
   * List view whose adapter and layout manager must be set by the caller; the binding configures
   * neither.
   */
  @NonNull
  public final RecyclerView rvShop;

  /**
   * Third-party toggle widget typed as com.suke.widget.SwitchButton, so its own listener API is
   * available without a cast.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAddrExp;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotal1;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters are in alphabetical field order, from anoTxtToolbarTitle to tvType. The subclass's
   * super call has to pass casts in exactly this order, or a view would land in the wrong field or
   * fail its cast.
   */
  protected ActivityLiveOrderConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView anoTxtToolbarTitle, ConstraintLayout cl,
      ConstraintLayout clAddress, ConstraintLayout clAli, ConstraintLayout clBottom,
      ConstraintLayout clWx, EditText etRemarks, ImageView iv1, ImageView iv2, ImageView ivAli,
      ImageView ivArrow, ImageView ivRight, ImageView ivWx, View line, LinearLayout llPb,
      RelativeLayout rlCoupon, RelativeLayout rlPb, RecyclerView rvShop, SwitchButton switchButton,
      Toolbar toolbar, TextView tv3, TextView tvAddrExp, TextView tvAddress, TextView tvCommit,
      TextView tvMoney, TextView tvName, TextView tvTel, TextView tvTotal, TextView tvTotal1,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anoTxtToolbarTitle = anoTxtToolbarTitle;
    this.cl = cl;
    this.clAddress = clAddress;
    this.clAli = clAli;
    this.clBottom = clBottom;
    this.clWx = clWx;
    this.etRemarks = etRemarks;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivAli = ivAli;
    this.ivArrow = ivArrow;
    this.ivRight = ivRight;
    this.ivWx = ivWx;
    this.line = line;
    this.llPb = llPb;
    this.rlCoupon = rlCoupon;
    this.rlPb = rlPb;
    this.rvShop = rvShop;
    this.switchButton = switchButton;
    this.toolbar = toolbar;
    this.tv3 = tv3;
    this.tvAddrExp = tvAddrExp;
    this.tvAddress = tvAddress;
    this.tvCommit = tvCommit;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvTel = tvTel;
    this.tvTotal = tvTotal;
    this.tvTotal1 = tvTotal1;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityLiveOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so ordinary callers never deal with components.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into or alongside root depending on attachToRoot; with false, root only
    // lends layout parameters.
    return ViewDataBinding.<ActivityLiveOrderConfirmBinding>inflateInternal(inflater, R.layout.activity_live_order_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for an activity's content view: no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters declared on the root element are not applied until the
    // view is added somewhere.
    return ViewDataBinding.<ActivityLiveOrderConfirmBinding>inflateInternal(inflater, R.layout.activity_live_order_confirm, null, false, component);
  }

  public static ActivityLiveOrderConfirmBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveOrderConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for activity_live_order_confirm and casts it; a view from another
    // layout would not yield this type.
    return (ActivityLiveOrderConfirmBinding)bind(component, view, R.layout.activity_live_order_confirm);
  }
}
