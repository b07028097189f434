/*
 * Exposes the views of activity_b_auth as final fields and creates the binding in one of two ways:
 * by inflating the layout, or by wrapping a view already inflated from it. Each overload without a
 * component passes DataBindingUtil's default component and ends in a deprecated overload. That
 * overload gives the layout id to ViewDataBinding, so the binding library builds the concrete
 * instance.
 */
package com.belromex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belromex.login.R;

/**
 * Views of activity_b_auth that have an id: the two auth tabs and their pager.
 */
public abstract class ActivityBAuthBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout abaTabLayout;

  @NonNull
  public final ViewPager abaViewpager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass the views they found in the tree, and _localFieldCount gives how many
   * observable fields they track.
   */
  protected ActivityBAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout abaTabLayout, ViewPager abaViewpager, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abaTabLayout = abaTabLayout;
    this.abaViewpager = abaViewpager;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityBAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBAuthBinding>inflateInternal(inflater, R.layout.activity_b_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() itself, for example through
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBAuthBinding>inflateInternal(inflater, R.layout.activity_b_auth, null, false, component);
  }

  public static ActivityBAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_b_auth.
    return (ActivityBAuthBinding)bind(component, view, R.layout.activity_b_auth);
  }
}
