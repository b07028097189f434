/*
 * Abstract binding for the product size-table layout, exposing its TableLayout and Toolbar as
 * final fields set once in the protected constructor. Every inflate overload reaches
 * inflateInternal with activity_s_product_size_table, and bind wraps a view already inflated from
 * that layout. Overloads without a component argument fill in DataBindingUtil's default component.
 */
package com.belromex.slaunchproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.slaunchproduct.R;

public abstract class ActivitySProductSizeTableBinding extends ViewDataBinding {
  @NonNull
  public final TableLayout spstTablelSizeContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The concrete subclass passes the table and toolbar cast from its mapped slots.
   * _localFieldCount sizes the superclass's observable storage.
   */
  protected ActivitySProductSizeTableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TableLayout spstTablelSizeContent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spstTablelSizeContent = spstTablelSizeContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySProductSizeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySProductSizeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySProductSizeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id fixes which binding class inflateInternal builds, so the unchecked cast to
    // this type holds.
    return ViewDataBinding.<ActivitySProductSizeTableBinding>inflateInternal(inflater, R.layout.activity_s_product_size_table, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivitySProductSizeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySProductSizeTableBinding>inflateInternal(inflater, R.layout.activity_s_product_size_table, null, false, bindingComponent);
  }

  public static ActivitySProductSizeTableBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the binding is found by layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySProductSizeTableBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // A view from a different layout makes either the lookup or this cast fail.
    return (ActivitySProductSizeTableBinding)bind(bindingComponent, view, R.layout.activity_s_product_size_table);
  }
}
