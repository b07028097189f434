/*
 * Gives typed access to the six views of the materials-search layout and provides the ways to
 * obtain them. The inflate overloads inflate the layout through ViewDataBinding.inflateInternal,
 * and bind wraps a view that is already inflated. Each uses the default DataBindingComponent
 * unless a component is passed. Either way, a subclass such as ActivitySSearchMaterialsBindingImpl
 * hands the views found in the tree to the protected constructor.
 */
package com.belromex.slaunchproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.slaunchproduct.R;

/**
 * Holds the views with ids in activity_s_search_materials, set once in the constructor.
 */
public abstract class ActivitySSearchMaterialsBinding extends ViewDataBinding {
  @NonNull
  public final EditText smEdMaterialsName;

  @NonNull
  public final EditText smEdSearch;

  @NonNull
  public final LinearLayout smLlMatchContent;

  @NonNull
  public final RecyclerView smRvMaterialsList;

  @NonNull
  public final RecyclerView smRvSelectedMaterialsList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Both RecyclerView parameters share a type, so swapping smRvMaterialsList and
   * smRvSelectedMaterialsList in a caller still compiles but stores the wrong lists.
   */
  protected ActivitySSearchMaterialsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText smEdMaterialsName, EditText smEdSearch, LinearLayout smLlMatchContent, RecyclerView smRvMaterialsList, RecyclerView smRvSelectedMaterialsList, Toolbar toolbar) {
    // _localFieldCount is the number of observable fields the subclass watches;
    // ActivitySSearchMaterialsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.smEdMaterialsName = smEdMaterialsName;
    this.smEdSearch = smEdSearch;
    this.smLlMatchContent = smLlMatchContent;
    this.smRvMaterialsList = smRvMaterialsList;
    this.smRvSelectedMaterialsList = smRvSelectedMaterialsList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySSearchMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySSearchMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_s_search_materials under root, attaching it only when
    // attachToRoot is true, and returns the binding created for the new tree.
    return ViewDataBinding.<ActivitySSearchMaterialsBinding>inflateInternal(inflater, R.layout.activity_s_search_materials, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySSearchMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySSearchMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree is inflated detached, so the root's layout parameters
    // are not resolved against any parent.
    return ViewDataBinding.<ActivitySSearchMaterialsBinding>inflateInternal(inflater, R.layout.activity_s_search_materials, null, false, component);
  }

  public static ActivitySSearchMaterialsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySSearchMaterialsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the view and this layout id to the data binding mappers, which build the binding from
    // the view's layout tag; the cast expects this layout's binding.
    return (ActivitySSearchMaterialsBinding)bind(component, view, R.layout.activity_s_search_materials);
  }
}
