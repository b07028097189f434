/*
 * Exposes the inflate and bind entry points for activity_m_share_product. The short inflate
 * overloads supply the default component and forward to deprecated overloads, which call
 * inflateInternal with this layout id. bind resolves the layout through the registered mappers and
 * casts the result to this class. No view fields exist, so everything is reached through
 * getRoot().
 */
package com.belromex.materialdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.materialdetail.R;

/**
 * The binding of activity_m_share_product. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivityMShareProductBinding extends ViewDataBinding {
  /**
   * Only the shared base state is passed, because no views are kept here.
   */
  protected ActivityMShareProductBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMShareProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMShareProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout becomes a child of root.
    return ViewDataBinding.<ActivityMShareProductBinding>inflateInternal(inflater, R.layout.activity_m_share_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMShareProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMShareProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false produce a standalone view tree.
    return ViewDataBinding.<ActivityMShareProductBinding>inflateInternal(inflater, R.layout.activity_m_share_product, null, false, component);
  }

  public static ActivityMShareProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMShareProductBinding bind(@NonNull View view, @Nullable Object component) {
    // A view inflated from a different layout fails the mapper's tag check instead of being cast.
    return (ActivityMShareProductBinding)bind(component, view, R.layout.activity_m_share_product);
  }
}
