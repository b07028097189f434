/*
 * Inflates the activity_s_material_market layout, or attaches to a view already inflated from it,
 * and returns the result typed as this binding. The public overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and pass on to the deprecated overloads. Those overloads
 * hand this layout's id to the ViewDataBinding helpers, which build the concrete binding.
 */
package com.belromex.smaterialmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.smaterialmarket.R;

/**
 * The binding of activity_s_material_market. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivitySMaterialMarketBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the binding tracks; the concrete subclass
   * passes 0.
   */
  protected ActivitySMaterialMarketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySMaterialMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root. When root is null it is left
   * unattached.
   */
  @NonNull
  @Deprecated
  public static ActivitySMaterialMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySMaterialMarketBinding>inflateInternal(inflater, R.layout.activity_s_material_market, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySMaterialMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false are passed, so the returned root view is not attached to any parent.
   */
  @NonNull
  @Deprecated
  public static ActivitySMaterialMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySMaterialMarketBinding>inflateInternal(inflater, R.layout.activity_s_material_market, null, false, component);
  }

  public static ActivitySMaterialMarketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySMaterialMarketBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the data-binding mapper with this layout's id. In this module's mapper, a view
    // whose tag is not "layout/activity_s_material_market_0" throws instead of binding.
    return (ActivitySMaterialMarketBinding)bind(component, view, R.layout.activity_s_material_market);
  }
}
