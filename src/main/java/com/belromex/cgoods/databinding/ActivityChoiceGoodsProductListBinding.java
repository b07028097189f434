/*
 * Gives the activity_choice_goods_product_list screen its typed entry points: the inflate
 * overloads build a new view tree from that layout, and the bind overloads wrap a tree that is
 * already inflated. Each overload without a component passes DataBindingUtil.getDefaultComponent()
 * to its deprecated twin that takes one, so every path reaches ViewDataBinding with the same
 * layout id.
 */
package com.belromex.cgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.cgoods.R;

/**
 * The binding of activity_choice_goods_product_list. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivityChoiceGoodsProductListBinding extends ViewDataBinding {
  /**
   * Protected, so only a generated subclass calls it, passing the root and its count of observed
   * fields, which is 0 for this layout.
   */
  protected ActivityChoiceGoodsProductListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityChoiceGoodsProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is still used to build the top view's layout params but the
    // tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceGoodsProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for the new root;
    // component may be null.
    return ViewDataBinding.<ActivityChoiceGoodsProductListBinding>inflateInternal(inflater, R.layout.activity_choice_goods_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChoiceGoodsProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceGoodsProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top view's layout_ attributes are not turned into LayoutParams.
    return ViewDataBinding.<ActivityChoiceGoodsProductListBinding>inflateInternal(inflater, R.layout.activity_choice_goods_product_list, null, false, component);
  }

  public static ActivityChoiceGoodsProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChoiceGoodsProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's tag must belong to this layout for the cast to hold.
    return (ActivityChoiceGoodsProductListBinding)bind(component, view, R.layout.activity_choice_goods_product_list);
  }
}
