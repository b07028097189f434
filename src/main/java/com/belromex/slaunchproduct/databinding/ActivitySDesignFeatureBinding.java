/*
 * Abstract binding for activity_s_design_feature. It holds final references to that layout's
 * toolbar, layout container, submit button, three more-buttons, four lists and two text views. The
 * static inflate methods inflate the layout and bind it in one step, while bind attaches to a view
 * that was already inflated. Both go through the library's ViewDataBinding helpers, and the object
 * they return is built by the layout-to-binding mapper.
 */
package com.belromex.slaunchproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.slaunchproduct.R;

public abstract class ActivitySDesignFeatureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button sdfBtnSubmit;

  @NonNull
  public final ImageButton sdfIbIconMore;

  @NonNull
  public final ImageButton sdfIbPopElementMore;

  @NonNull
  public final ImageButton sdfIbProductStyleMore;

  @NonNull
  public final RecyclerView sdfRvIcon;

  @NonNull
  public final RecyclerView sdfRvPopElement;

  @NonNull
  public final RecyclerView sdfRvProductStyle;

  @NonNull
  public final RecyclerView sdfRvSeason;

  @NonNull
  public final TextView sdfTxtAdornments;

  @NonNull
  public final TextView sdfTxtStereotypes;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive already looked up by the subclass. _localFieldCount is the number of observed
   * fields, which the subclass passes as 0.
   */
  protected ActivitySDesignFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, Button sdfBtnSubmit, ImageButton sdfIbIconMore,
      ImageButton sdfIbPopElementMore, ImageButton sdfIbProductStyleMore, RecyclerView sdfRvIcon,
      RecyclerView sdfRvPopElement, RecyclerView sdfRvProductStyle, RecyclerView sdfRvSeason,
      TextView sdfTxtAdornments, TextView sdfTxtStereotypes, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.sdfBtnSubmit = sdfBtnSubmit;
    this.sdfIbIconMore = sdfIbIconMore;
    this.sdfIbPopElementMore = sdfIbPopElementMore;
    this.sdfIbProductStyleMore = sdfIbProductStyleMore;
    this.sdfRvIcon = sdfRvIcon;
    this.sdfRvPopElement = sdfRvPopElement;
    this.sdfRvProductStyle = sdfRvProductStyle;
    this.sdfRvSeason = sdfRvSeason;
    this.sdfTxtAdornments = sdfTxtAdornments;
    this.sdfTxtStereotypes = sdfTxtStereotypes;
    this.toolbar = toolbar;
  }

  /**
   * Uses the app-wide default component; with attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivitySDesignFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, so callers cannot inflate a different layout into this type.
   */
  @NonNull
  @Deprecated
  public static ActivitySDesignFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySDesignFeatureBinding>inflateInternal(inflater, R.layout.activity_s_design_feature, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySDesignFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so no parent's layout parameters are applied to the
   * root.
   */
  @NonNull
  @Deprecated
  public static ActivitySDesignFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySDesignFeatureBinding>inflateInternal(inflater, R.layout.activity_s_design_feature, null, false, component);
  }

  /**
   * Binds a view inflated elsewhere, for example by setContentView, using the default component.
   */
  public static ActivitySDesignFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast only holds when the view's tag matches this layout; with a mismatched tag the mapper
   * throws before the cast is reached.
   */
  @Deprecated
  public static ActivitySDesignFeatureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySDesignFeatureBinding)bind(component, view, R.layout.activity_s_design_feature);
  }
}
