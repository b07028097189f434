/*
 * Inflates or attaches the fragment_store_summary layout and returns it typed as this binding.
 * Overloads that take no component add DataBindingUtil's default component and forward to the
 * overloads that accept one. Those pass R.layout.fragment_store_summary to ViewDataBinding, which
 * gets the concrete binding from the store mapper.
 */
package com.belromex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.store.R;

/**
 * The binding of fragment_store_summary. The fragment reads its views by id, so the binding holds only the root.
 */
public abstract class FragmentStoreSummaryBinding extends ViewDataBinding {
  /**
   * Protected so only the concrete subclass constructs it; the arguments are passed through
   * unchanged.
   */
  protected FragmentStoreSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The root is attached to root only if attachToRoot is true; a fragment typically passes its
   * container with false.
   */
  @NonNull
  public static FragmentStoreSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoreSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreSummaryBinding>inflateInternal(inflater, R.layout.fragment_store_summary, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving attachment to the caller.
   */
  @NonNull
  public static FragmentStoreSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoreSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreSummaryBinding>inflateInternal(inflater, R.layout.fragment_store_summary, null, false, component);
  }

  /**
   * The store mapper throws if the view's tag is missing or differs from
   * "layout/fragment_store_summary_0".
   */
  public static FragmentStoreSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoreSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStoreSummaryBinding)bind(component, view, R.layout.fragment_store_summary);
  }
}
