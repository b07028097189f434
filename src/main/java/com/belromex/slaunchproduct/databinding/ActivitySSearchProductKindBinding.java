/*
 * Gives typed access to the four views of the product-kind search layout: the search field, the
 * match container, the kind list and the toolbar. Two inflate overloads take a parent and an
 * attach flag, two inflate detached, and two bind overloads wrap an existing view. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that takes one.
 */
package com.belromex.slaunchproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.slaunchproduct.R;

/**
 * Holds the views with ids in activity_s_search_product_kind, set once in the constructor.
 */
public abstract class ActivitySSearchProductKindBinding extends ViewDataBinding {
  @NonNull
  public final EditText spkEdSearch;

  @NonNull
  public final LinearLayout spkLlMatchContent;

  @NonNull
  public final RecyclerView spkRvKindList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The fields are final, so the views are fixed here; callers must pass them in this parameter
   * order.
   */
  protected ActivitySSearchProductKindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText spkEdSearch, LinearLayout spkLlMatchContent, RecyclerView spkRvKindList, Toolbar toolbar) {
    // The base class receives the root and the count of observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.spkEdSearch = spkEdSearch;
    this.spkLlMatchContent = spkLlMatchContent;
    this.spkRvKindList = spkRvKindList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySSearchProductKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySSearchProductKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_s_search_product_kind under root and returns the binding for its root
    // view.
    return ViewDataBinding.<ActivitySSearchProductKindBinding>inflateInternal(inflater, R.layout.activity_s_search_product_kind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySSearchProductKindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySSearchProductKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach set to false, the view is not added to any parent, and the
    // caller places binding.getRoot() itself.
    return ViewDataBinding.<ActivitySSearchProductKindBinding>inflateInternal(inflater, R.layout.activity_s_search_product_kind, null, false, component);
  }

  public static ActivitySSearchProductKindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySSearchProductKindBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by layout id through DataBindingUtil's mappers; the cast assumes that
    // layout is activity_s_search_product_kind.
    return (ActivitySSearchProductKindBinding)bind(component, view, R.layout.activity_s_search_product_kind);
  }
}
