/*
 * Exposes the RecyclerView and SmartRefreshLayout of fragment_live_order as public fields, along
 * with the static factories for this binding. The inflate overloads create a new tree from
 * R.layout.fragment_live_order, and the bind overloads wrap a view already built from it. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * overloads that call into ViewDataBinding.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.belromex.neworder.R;

/**
 * Holds every view of fragment_live_order that has an id.
 */
public abstract class FragmentLiveOrderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final SmartRefreshLayout smart;

  /**
   * Stores the two views mapped by the subclass in final fields, which stay fixed for the
   * binding's lifetime.
   */
  protected FragmentLiveOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvHistory, SmartRefreshLayout smart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHistory = rvHistory;
    this.smart = smart;
  }

  @NonNull
  public static FragmentLiveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params, and the caller adds the returned
    // view itself.
    return ViewDataBinding.<FragmentLiveOrderBinding>inflateInternal(inflater, R.layout.fragment_live_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root view gets no parent layout
    // params.
    return ViewDataBinding.<FragmentLiveOrderBinding>inflateInternal(inflater, R.layout.fragment_live_order, null, false, component);
  }

  public static FragmentLiveOrderBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a fragment_live_order layout.
    return (FragmentLiveOrderBinding)bind(component, view, R.layout.fragment_live_order);
  }
}
