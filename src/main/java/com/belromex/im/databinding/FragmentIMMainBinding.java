/*
 * Static factories for the fragment_i_m_main binding. Every inflate path ends in inflateInternal
 * with R.layout.fragment_i_m_main. The overloads without a component fill in DataBindingUtil's
 * default component. The overloads without a parent inflate detached. The bind pair creates a
 * binding for a view that is already inflated, found by the same layout id.
 */
package com.belromex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.im.R;

/**
 * The binding of fragment_i_m_main. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class FragmentIMMainBinding extends ViewDataBinding {
  protected FragmentIMMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentIMMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIMMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIMMainBinding>inflateInternal(inflater, R.layout.fragment_i_m_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIMMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIMMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the new root without adding it anywhere.
    return ViewDataBinding.<FragmentIMMainBinding>inflateInternal(inflater, R.layout.fragment_i_m_main, null, false, component);
  }

  public static FragmentIMMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIMMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be this layout's root.
    return (FragmentIMMainBinding)bind(component, view, R.layout.fragment_i_m_main);
  }
}
