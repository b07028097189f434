/*
 * Exposes the six views of activity_new_history_order that have ids as public final fields, and
 * offers static ways to get an instance: inflate a new view tree, or bind to a tree that is
 * already inflated. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout's resource id, and each bind overload ends in the base class's bind with that same id.
 * The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.belromex.neworder.R;

/**
 * Holds every view of activity_new_history_order that has an id.
 */
public abstract class ActivityNewHistoryOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ahoIvSearch;

  @NonNull
  public final TextView anoTxtToolbarTitle;

  @NonNull
  public final TabLayout fdmTabLayout;

  @NonNull
  public final ViewPager fdmViewpager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewStud;

  /**
   * The concrete subclass calls this with the views it found. The arguments are stored in the same
   * order as the parameters, so a subclass must pass the views in exactly this order.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ActivityNewHistoryOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ahoIvSearch, TextView anoTxtToolbarTitle, TabLayout fdmTabLayout, ViewPager fdmViewpager, Toolbar toolbar, View viewStud) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ahoIvSearch = ahoIvSearch;
    this.anoTxtToolbarTitle = anoTxtToolbarTitle;
    this.fdmTabLayout = fdmTabLayout;
    this.fdmViewpager = fdmViewpager;
    this.toolbar = toolbar;
    this.viewStud = viewStud;
  }

  @NonNull
  public static ActivityNewHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true the new tree is added to root;
    // otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewHistoryOrderBinding>inflateInternal(inflater, R.layout.activity_new_history_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached and its root layout params
    // are not resolved against any parent.
    return ViewDataBinding.<ActivityNewHistoryOrderBinding>inflateInternal(inflater, R.layout.activity_new_history_order, null, false, component);
  }

  public static ActivityNewHistoryOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewHistoryOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an activity_new_history_order tree, because the
    // base bind looks up the binding by that layout id.
    return (ActivityNewHistoryOrderBinding)bind(component, view, R.layout.activity_new_history_order);
  }
}
