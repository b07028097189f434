/*
 * Abstract binding for activity_s_get_product_label. It holds the toolbar, the save button, the
 * note text, and a LinearLayout container with a RecyclerView list for each of the main and sub
 * labels. The constructor only stores views handed over by a subclass. The static inflate and bind
 * helpers fix the layout id and delegate to ViewDataBinding and DataBindingUtil.
 */
package com.belromex.slaunchproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.slaunchproduct.R;

public abstract class ActivitySGetProductLabelBinding extends ViewDataBinding {
  @NonNull
  public final Button sgplBtnSaveData;

  @NonNull
  public final LinearLayout sgplLlMainLabelContent;

  @NonNull
  public final LinearLayout sgplLlSubLabelContent;

  @NonNull
  public final RecyclerView sgplRvMainLabelList;

  @NonNull
  public final RecyclerView sgplRvSubLabelList;

  @NonNull
  public final TextView sgplTxtLabelNote;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters follow the field order, which is alphabetical here, and a subclass must pass
   * its views in exactly this order.
   */
  protected ActivitySGetProductLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button sgplBtnSaveData, LinearLayout sgplLlMainLabelContent,
      LinearLayout sgplLlSubLabelContent, RecyclerView sgplRvMainLabelList,
      RecyclerView sgplRvSubLabelList, TextView sgplTxtLabelNote, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sgplBtnSaveData = sgplBtnSaveData;
    this.sgplLlMainLabelContent = sgplLlMainLabelContent;
    this.sgplLlSubLabelContent = sgplLlSubLabelContent;
    this.sgplRvMainLabelList = sgplRvMainLabelList;
    this.sgplRvSubLabelList = sgplRvSubLabelList;
    this.sgplTxtLabelNote = sgplTxtLabelNote;
    this.toolbar = toolbar;
  }

  /**
   * Default-component overload that passes root and attachToRoot straight through.
   */
  @NonNull
  public static ActivitySGetProductLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySGetProductLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_s_get_product_label and returns the binding for
    // it.
    return ViewDataBinding.<ActivitySGetProductLabelBinding>inflateInternal(inflater, R.layout.activity_s_get_product_label, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySGetProductLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflation: root is null and attachToRoot is false, so the caller adds the returned
   * root view itself.
   */
  @NonNull
  @Deprecated
  public static ActivitySGetProductLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySGetProductLabelBinding>inflateInternal(inflater, R.layout.activity_s_get_product_label, null, false, component);
  }

  /**
   * For a view inflated without the data binding helpers, for example by setContentView; uses the
   * default component.
   */
  public static ActivitySGetProductLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySGetProductLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view's tag must match this layout's, or the mapper throws IllegalArgumentException
    // before the cast.
    return (ActivitySGetProductLabelBinding)bind(component, view, R.layout.activity_s_get_product_label);
  }
}
