/*
 * Inflates the fragment_s_product_list layout, or attaches to a view already inflated from it, and
 * returns the result typed as this binding. The public overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and pass on to the deprecated overloads. Those overloads
 * hand this layout's id to the ViewDataBinding helpers, which build the concrete binding.
 */
package com.belromex.smanagerproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.smanagerproduct.R;

/**
 * The binding of fragment_s_product_list. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class FragmentSProductListBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the binding tracks; the concrete subclass
   * passes 0.
   */
  protected FragmentSProductListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root. When root is null it is left
   * unattached.
   */
  @NonNull
  @Deprecated
  public static FragmentSProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSProductListBinding>inflateInternal(inflater, R.layout.fragment_s_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false are passed, so the returned root view is not attached to any parent.
   */
  @NonNull
  @Deprecated
  public static FragmentSProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSProductListBinding>inflateInternal(inflater, R.layout.fragment_s_product_list, null, false, component);
  }

  public static FragmentSProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view through the data-binding mapper with this layout's
    // id, then casts the result to this type.
    return (FragmentSProductListBinding)bind(component, view, R.layout.fragment_s_product_list);
  }
}
