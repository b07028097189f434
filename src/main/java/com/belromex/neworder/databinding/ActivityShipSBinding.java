/*
 * Exposes the tab bar, its container, the toolbar and the ViewPager of activity_ship_s as public
 * fields, and provides the static factories for this binding. The inflate overloads create a new
 * tree from R.layout.activity_ship_s, and the bind overloads attach a binding to a tree already
 * built from it. The overloads without a component fill in DataBindingUtil's default and delegate
 * to the ones that take one, which call into ViewDataBinding.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.belromex.neworder.R;

/**
 * Holds every view of activity_ship_s that has an id.
 */
public abstract class ActivityShipSBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout fdmTabLayout;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Receives the views already resolved by the subclass constructor and keeps them in final
   * fields, so they are fixed for the binding's lifetime.
   */
  protected ActivityShipSBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout fdmTabLayout, LinearLayout llTab, Toolbar toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fdmTabLayout = fdmTabLayout;
    this.llTab = llTab;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityShipSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShipSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout params, and the caller must add the
    // returned view itself.
    return ViewDataBinding.<ActivityShipSBinding>inflateInternal(inflater, R.layout.activity_ship_s, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShipSBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShipSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // params.
    return ViewDataBinding.<ActivityShipSBinding>inflateInternal(inflater, R.layout.activity_ship_s, null, false, component);
  }

  public static ActivityShipSBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShipSBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_ship_s layout.
    return (ActivityShipSBinding)bind(component, view, R.layout.activity_ship_s);
  }
}
