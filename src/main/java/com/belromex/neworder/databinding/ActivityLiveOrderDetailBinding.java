/*
 * Gives typed references to the id-bearing views of activity_live_order_detail, plus static
 * factories that inflate the layout or bind to an existing tree. Overloads without a component
 * take DataBindingUtil's default component and forward to deprecated overloads that call
 * ViewDataBinding with R.layout.activity_live_order_detail. A concrete subclass supplies all
 * twenty views to the protected constructor, which stores each in a final field. The fields
 * include three LinearLayout sections, a RecyclerView, a toolbar and several image and text views.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class ActivityLiveOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView anoTxtToolbarTitle;

  @NonNull
  public final ConstraintLayout clAddress;

  /**
   * Typed as FrameLayout, unlike clAddress, which is a ConstraintLayout, so
   * ConstraintLayout-specific calls do not apply to it.
   */
  @NonNull
  public final FrameLayout clBottom;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivShop;

  /**
   * llDfh, llDsh and llSuccess are separate LinearLayout containers. Code that shows one of them
   * must set the visibility of each itself, because the binding sets none.
   */
  @NonNull
  public final LinearLayout llDfh;

  @NonNull
  public final LinearLayout llDsh;

  @NonNull
  public final LinearLayout llSuccess;

  /**
   * The caller must supply the adapter and layout manager; the binding leaves the list empty.
   */
  @NonNull
  public final RecyclerView rvText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHurry;

  @NonNull
  public final TextView tvLogis;

  @NonNull
  public final TextView tvLogistics;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run in alphabetical field order. A subclass must pass its cast views in this same
   * order, or fields receive the wrong views.
   */
  protected ActivityLiveOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView anoTxtToolbarTitle, ConstraintLayout clAddress,
      FrameLayout clBottom, ImageView iv, ImageView iv1, ImageView ivShop, LinearLayout llDfh,
      LinearLayout llDsh, LinearLayout llSuccess, RecyclerView rvText, Toolbar toolbar,
      TextView tvCancel, TextView tvContact, TextView tvEdit, TextView tvHint, TextView tvHurry,
      TextView tvLogis, TextView tvLogistics, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anoTxtToolbarTitle = anoTxtToolbarTitle;
    this.clAddress = clAddress;
    this.clBottom = clBottom;
    this.iv = iv;
    this.iv1 = iv1;
    this.ivShop = ivShop;
    this.llDfh = llDfh;
    this.llDsh = llDsh;
    this.llSuccess = llSuccess;
    this.rvText = rvText;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvContact = tvContact;
    this.tvEdit = tvEdit;
    this.tvHint = tvHint;
    this.tvHurry = tvHurry;
    this.tvLogis = tvLogis;
    this.tvLogistics = tvLogistics;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityLiveOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only sized by its layout
    // parameters.
    return ViewDataBinding.<ActivityLiveOrderDetailBinding>inflateInternal(inflater, R.layout.activity_live_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached tree with no parent, as used for an activity's content view.
    return ViewDataBinding.<ActivityLiveOrderDetailBinding>inflateInternal(inflater, R.layout.activity_live_order_detail, null, false, component);
  }

  public static ActivityLiveOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveOrderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding registered for activity_live_order_detail and casts it; the view must
    // come from that layout.
    return (ActivityLiveOrderDetailBinding)bind(component, view, R.layout.activity_live_order_detail);
  }
}
