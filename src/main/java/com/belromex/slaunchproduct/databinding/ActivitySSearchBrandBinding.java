/*
 * Abstract binding type for activity_s_search_brand, with a button, two edit texts, a linear
 * layout, a recycler view, a text view and a toolbar as its view fields. inflate creates a new
 * tree and bind wraps an existing one; each no-component overload supplies DataBindingUtil's
 * default component and forwards to its deprecated counterpart, which hands the layout id to
 * ViewDataBinding.
 */
package com.belromex.slaunchproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.slaunchproduct.R;

/**
 * Holds the views with ids in activity_s_search_brand, set once in the constructor.
 */
public abstract class ActivitySSearchBrandBinding extends ViewDataBinding {
  @NonNull
  public final Button sbBtnUseBrand;

  @NonNull
  public final EditText sbEdBrandName;

  @NonNull
  public final EditText sbEdSearch;

  @NonNull
  public final LinearLayout sbLlRecContent;

  @NonNull
  public final RecyclerView sbRvBrandList;

  @NonNull
  public final TextView sbTxtRecBrandName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive in field order and each is stored as given; _bindingComponent and
   * _localFieldCount go to ViewDataBinding.
   */
  protected ActivitySSearchBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button sbBtnUseBrand, EditText sbEdBrandName, EditText sbEdSearch, LinearLayout sbLlRecContent, RecyclerView sbRvBrandList, TextView sbTxtRecBrandName, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbBtnUseBrand = sbBtnUseBrand;
    this.sbEdBrandName = sbEdBrandName;
    this.sbEdSearch = sbEdSearch;
    this.sbLlRecContent = sbLlRecContent;
    this.sbRvBrandList = sbRvBrandList;
    this.sbTxtRecBrandName = sbTxtRecBrandName;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySSearchBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySSearchBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null the result is detached whatever attachToRoot says; otherwise true adds the
    // new tree to root.
    return ViewDataBinding.<ActivitySSearchBrandBinding>inflateInternal(inflater, R.layout.activity_s_search_brand, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySSearchBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySSearchBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent, so the XML root's layout params are not applied and the
    // caller attaches the view.
    return ViewDataBinding.<ActivitySSearchBrandBinding>inflateInternal(inflater, R.layout.activity_s_search_brand, null, false, component);
  }

  public static ActivitySSearchBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySSearchBrandBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns an untyped binding chosen by the layout id; the cast holds when view came from
    // activity_s_search_brand.
    return (ActivitySSearchBrandBinding)bind(component, view, R.layout.activity_s_search_brand);
  }
}
