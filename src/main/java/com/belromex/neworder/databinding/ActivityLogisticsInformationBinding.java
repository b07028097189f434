/*
 * Typed handle on the activity_logistics_information layout: nine id views exposed as final
 * fields, plus inflate and bind factories. The fields are set once in the constructor, which
 * subclasses call with views already looked up. Every factory overload funnels into
 * ViewDataBinding with this layout's resource id. The overloads without a component argument use
 * DataBindingUtil's default one.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds every view of activity_logistics_information that has an id.
 */
public abstract class ActivityLogisticsInformationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RecyclerView rvLogistics;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLogistics;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvState;

  /**
   * Views arrive in alphabetical field order, which differs from their slot numbers: toolbar is
   * the fourth argument but holds the first id slot in the subclass.
   */
  protected ActivityLogisticsInformationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCopy, ImageView ivEdit, RecyclerView rvLogistics, Toolbar toolbar, TextView tvAddress, TextView tvLogistics, TextView tvName, TextView tvNo, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.ivEdit = ivEdit;
    this.rvLogistics = rvLogistics;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvLogistics = tvLogistics;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvState = tvState;
  }

  @NonNull
  public static ActivityLogisticsInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogisticsInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogisticsInformationBinding>inflateInternal(inflater, R.layout.activity_logistics_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogisticsInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogisticsInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogisticsInformationBinding>inflateInternal(inflater, R.layout.activity_logistics_information, null, false, component);
  }

  public static ActivityLogisticsInformationBinding bind(@NonNull View view) {
    // view must be the root of this layout with its generated layout tag still in place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogisticsInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning this layout's binding for its resource id.
    return (ActivityLogisticsInformationBinding)bind(component, view, R.layout.activity_logistics_information);
  }
}
