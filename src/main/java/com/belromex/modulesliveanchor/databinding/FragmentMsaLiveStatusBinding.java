/*
 * Gives callers a typed binding for the fragment_msa_live_status layout, either by inflating it or
 * by binding a root already in the tree. Each overload resolves to ViewDataBinding with
 * R.layout.fragment_msa_live_status. Those without a component argument supply DataBindingUtil's
 * default one.
 */
package com.belromex.modulesliveanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.modulesliveanchor.R;

/**
 * The binding of fragment_msa_live_status. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class FragmentMsaLiveStatusBinding extends ViewDataBinding {
  /**
   * The local field count tells the base class how many observable fields to watch; the subclass
   * passes 0.
   */
  protected FragmentMsaLiveStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMsaLiveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root at once; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsaLiveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMsaLiveStatusBinding>inflateInternal(inflater, R.layout.fragment_msa_live_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMsaLiveStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsaLiveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMsaLiveStatusBinding>inflateInternal(inflater, R.layout.fragment_msa_live_status, null, false, component);
  }

  public static FragmentMsaLiveStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsaLiveStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is this layout's root still carrying its layout tag, as the mapper
    // then builds this layout's binding.
    return (FragmentMsaLiveStatusBinding)bind(component, view, R.layout.fragment_msa_live_status);
  }
}
