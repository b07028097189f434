/*
 * Gives typed access to the list and toolbar of activity_choose_product_kind. A binding is
 * obtained either by inflating that layout or by binding a view already inflated from it. Each
 * overload without a component fills in DataBindingUtil's default and delegates to a deprecated
 * overload. That overload passes the layout id to ViewDataBinding, which creates the concrete
 * binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.login.R;

/**
 * Views of activity_choose_product_kind that have an id.
 */
public abstract class ActivityChooseProductKindBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cpkRvKindList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A subclass supplies both views after finding them in the tree; _localFieldCount is the number
   * of observable fields it watches.
   */
  protected ActivityChooseProductKindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cpkRvKindList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpkRvKindList = cpkRvKindList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChooseProductKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the layout is added to root or only sized against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseProductKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseProductKindBinding>inflateInternal(inflater, R.layout.activity_choose_product_kind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseProductKindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against one, and the
    // caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseProductKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseProductKindBinding>inflateInternal(inflater, R.layout.activity_choose_product_kind, null, false, component);
  }

  public static ActivityChooseProductKindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseProductKindBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_choose_product_kind for the cast to hold.
    return (ActivityChooseProductKindBinding)bind(component, view, R.layout.activity_choose_product_kind);
  }
}
