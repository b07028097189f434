/*
 * Inflates or attaches the fragment_store_main layout and returns it typed as this binding. The
 * overloads without a component fill in DataBindingUtil's default and forward to the
 * component-taking overloads. Those pass R.layout.fragment_store_main to ViewDataBinding, which
 * asks the store mapper for the concrete binding.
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
 * The binding of fragment_store_main. The fragment reads its views by id, so the binding holds only the root.
 */
public abstract class FragmentStoreMainBinding extends ViewDataBinding {
  /**
   * Only the concrete subclass creates instances; the arguments go to ViewDataBinding unchanged.
   */
  protected FragmentStoreMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Attaches only when attachToRoot is true; for a fragment view, root is the container and
   * attachToRoot is normally false.
   */
  @NonNull
  public static FragmentStoreMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoreMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreMainBinding>inflateInternal(inflater, R.layout.fragment_store_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller adds the returned root itself.
   */
  @NonNull
  public static FragmentStoreMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoreMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreMainBinding>inflateInternal(inflater, R.layout.fragment_store_main, null, false, component);
  }

  /**
   * The store mapper throws when the view's tag is missing or is not
   * "layout/fragment_store_main_0".
   */
  public static FragmentStoreMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoreMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStoreMainBinding)bind(component, view, R.layout.fragment_store_main);
  }
}
