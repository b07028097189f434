/*
 * Entry points for the binding of the fragment_custom_list layout. The inflate overloads all end
 * in ViewDataBinding.inflateInternal with R.layout.fragment_custom_list, and the bind overloads
 * all end in ViewDataBinding.bind with the same id. The registered mappers decide which binding
 * object comes back.
 */
package com.belromex.scustommananger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.scustommananger.R;

/**
 * The binding of fragment_custom_list. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class FragmentCustomListBinding extends ViewDataBinding {
  /**
   * Only subclasses construct this. The local field count sets how many observable fields the base
   * class watches, and FragmentCustomListBindingImpl passes 0.
   */
  protected FragmentCustomListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Supplies DataBindingUtil's default component while keeping the caller's parent and attach
   * choice.
   */
  @NonNull
  public static FragmentCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomListBinding>inflateInternal(inflater, R.layout.fragment_custom_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so inflation uses a null ViewGroup and attachToRoot false. The root comes
   * back detached and without parent layout params.
   */
  @NonNull
  public static FragmentCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomListBinding>inflateInternal(inflater, R.layout.fragment_custom_list, null, false, component);
  }

  public static FragmentCustomListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call finds the binding by this layout id, and the cast narrows its ViewDataBinding
    // result.
    return (FragmentCustomListBinding)bind(component, view, R.layout.fragment_custom_list);
  }
}
