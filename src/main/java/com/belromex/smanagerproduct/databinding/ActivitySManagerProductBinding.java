/*
 * Exposes the store-management screen's toolbar, banner pager and three counter text views, plus
 * the click handler variable. setClick is abstract, so the subclass decides how a new handler
 * reaches the views, while getClick just returns mClick. The static inflate and bind overloads
 * route through ViewDataBinding, using DataBindingUtil's default component unless one is given.
 */
package com.belromex.smanagerproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.smanagerproduct.R;
import com.belromex.smanagerproduct.ui.SManagerProductActivity;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds the views with ids in activity_s_manager_product and its one variable, click.
 */
public abstract class ActivitySManagerProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView smpTxtInStoreNum;

  @NonNull
  public final TextView smpTxtOnSaleNum;

  @NonNull
  public final TextView smpTxtVipNum;

  @NonNull
  public final BannerViewPager smpVpStorePic;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SManagerProductActivity.ProxyClick mClick;

  /**
   * Subclasses must pass the views in this parameter order, whatever their slot numbers are.
   */
  protected ActivitySManagerProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView smpTxtInStoreNum, TextView smpTxtOnSaleNum, TextView smpTxtVipNum,
      BannerViewPager smpVpStorePic, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smpTxtInStoreNum = smpTxtInStoreNum;
    this.smpTxtOnSaleNum = smpTxtOnSaleNum;
    this.smpTxtVipNum = smpTxtVipNum;
    this.smpVpStorePic = smpVpStorePic;
    this.toolbar = toolbar;
  }

  /**
   * A null handler is allowed; the click callbacks in ActivitySManagerProductBindingImpl then do
   * nothing.
   */
  public abstract void setClick(@Nullable SManagerProductActivity.ProxyClick click);

  @Nullable
  public SManagerProductActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySManagerProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySManagerProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_s_manager_product into root, attaching the result only if attachToRoot is
    // true.
    return ViewDataBinding.<ActivitySManagerProductBinding>inflateInternal(inflater, R.layout.activity_s_manager_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySManagerProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySManagerProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation is detached, so the caller adds getRoot() to a parent itself.
    return ViewDataBinding.<ActivitySManagerProductBinding>inflateInternal(inflater, R.layout.activity_s_manager_product, null, false, component);
  }

  public static ActivitySManagerProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySManagerProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout; the tag check in
    // DataBinderMapperImpl throws for a root from another layout.
    return (ActivitySManagerProductBinding)bind(component, view, R.layout.activity_s_manager_product);
  }
}
