/*
 * Exposes the eight views of activity_new_order that have ids as public final fields: a Button, an
 * ImageView, a RecyclerView, four TextViews and a Toolbar. It also supplies the static inflate and
 * bind entry points. Every inflate overload goes through ViewDataBinding.inflateInternal with
 * R.layout.activity_new_order, and every bind overload goes through the base bind with the same
 * id. Overloads without a component fill in DataBindingUtil's default.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.neworder.R;

/**
 * Holds every view of activity_new_order that has an id.
 */
public abstract class ActivityNewOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button anoBtnSendOrder;

  @NonNull
  public final ImageView anoIvSelectProductToOrder;

  @NonNull
  public final RecyclerView anoRvOrderList;

  @NonNull
  public final TextView anoTvSaveOrDial;

  @NonNull
  public final TextView anoTxtToolbarTitle;

  @NonNull
  public final TextView anoTxtTotalItemCount;

  @NonNull
  public final TextView anoTxtTotalPrice;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The fields are assigned straight from the parameters in declaration order. Four of the
   * parameters are TextViews, so if a subclass swaps two of them the code still compiles but the
   * fields point at the wrong views.
   */
  protected ActivityNewOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, Button anoBtnSendOrder, ImageView anoIvSelectProductToOrder, RecyclerView anoRvOrderList, TextView anoTvSaveOrDial, TextView anoTxtToolbarTitle, TextView anoTxtTotalItemCount, TextView anoTxtTotalPrice, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anoBtnSendOrder = anoBtnSendOrder;
    this.anoIvSelectProductToOrder = anoIvSelectProductToOrder;
    this.anoRvOrderList = anoRvOrderList;
    this.anoTvSaveOrDial = anoTvSaveOrDial;
    this.anoTxtToolbarTitle = anoTxtToolbarTitle;
    this.anoTxtTotalItemCount = anoTxtTotalItemCount;
    this.anoTxtTotalPrice = anoTxtTotalPrice;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot set to false, root only supplies
    // layout params and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the binding class through the layout id, so the returned object is the subclass
    // that fills these fields.
    return ViewDataBinding.<ActivityNewOrderBinding>inflateInternal(inflater, R.layout.activity_new_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the tree stays detached.
    return ViewDataBinding.<ActivityNewOrderBinding>inflateInternal(inflater, R.layout.activity_new_order, null, false, component);
  }

  public static ActivityNewOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only when view is the root of an activity_new_order tree, because the lookup uses that
    // layout id before the cast.
    return (ActivityNewOrderBinding)bind(component, view, R.layout.activity_new_order);
  }
}
