/*
 * Abstract binding type for activity_s_product_specification whose public final fields give direct
 * access to its toolbar, two image buttons and five recycler views. inflate builds a new view tree
 * and bind wraps a tree already inflated; the overloads without a component fill in
 * DataBindingUtil's default one and forward to the deprecated ones, which pass the layout id to
 * ViewDataBinding.
 */
package com.belromex.slaunchproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.slaunchproduct.R;

/**
 * Holds the views with ids in activity_s_product_specification, set once in the constructor.
 */
public abstract class ActivitySProductSpecificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton spsIbColorMore;

  @NonNull
  public final ImageButton spsIbSizeMore;

  @NonNull
  public final RecyclerView spsRvColor;

  @NonNull
  public final RecyclerView spsRvCustomColor;

  @NonNull
  public final RecyclerView spsRvCustomSize;

  @NonNull
  public final RecyclerView spsRvResult;

  @NonNull
  public final RecyclerView spsRvSize;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is how many observable fields ViewDataBinding tracks for this binding; the
   * layout's implementation passes 0.
   */
  protected ActivitySProductSpecificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton spsIbColorMore, ImageButton spsIbSizeMore, RecyclerView spsRvColor, RecyclerView spsRvCustomColor, RecyclerView spsRvCustomSize, RecyclerView spsRvResult, RecyclerView spsRvSize, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spsIbColorMore = spsIbColorMore;
    this.spsIbSizeMore = spsIbSizeMore;
    this.spsRvColor = spsRvColor;
    this.spsRvCustomColor = spsRvCustomColor;
    this.spsRvCustomSize = spsRvCustomSize;
    this.spsRvResult = spsRvResult;
    this.spsRvSize = spsRvSize;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySProductSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySProductSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the returned binding's root is detached;
    // when it is true and root is given, the tree is added to root.
    return ViewDataBinding.<ActivitySProductSpecificationBinding>inflateInternal(inflater, R.layout.activity_s_product_specification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySProductSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySProductSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must attach the binding's root
    // itself, for example as the activity content.
    return ViewDataBinding.<ActivitySProductSpecificationBinding>inflateInternal(inflater, R.layout.activity_s_product_specification, null, false, component);
  }

  public static ActivitySProductSpecificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySProductSpecificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding built for view, so the cast succeeds only for a view
    // inflated from this layout.
    return (ActivitySProductSpecificationBinding)bind(component, view, R.layout.activity_s_product_specification);
  }
}
