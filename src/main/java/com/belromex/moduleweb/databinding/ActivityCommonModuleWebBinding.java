/*
 * Typed entry point for the activity_common_module_web layout, exposing its toolbar, title text
 * and WebView as fields. Callers either inflate a fresh layout or bind an existing root view, and
 * both paths go through ViewDataBinding. In this module, DataBinderMapperImpl builds
 * ActivityCommonModuleWebBindingImpl only when the root's tag is
 * "layout/activity_common_module_web_0", and it throws otherwise.
 */
package com.belromex.moduleweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.moduleweb.R;

/**
 * Views of activity_common_module_web that have an id: the title inside the toolbar and the page.
 */
public abstract class ActivityCommonModuleWebBinding extends ViewDataBinding {
  @NonNull
  public final TextView acmwTxtTitle;

  @NonNull
  public final WebView acmwWebview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view arguments arrive in field order (title, WebView, toolbar), not in the order of their
   * slots in the mapped array; the subclass does that reordering.
   */
  protected ActivityCommonModuleWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acmwTxtTitle, WebView acmwWebview, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acmwTxtTitle = acmwTxtTitle;
    this.acmwWebview = acmwWebview;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCommonModuleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonModuleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonModuleWebBinding>inflateInternal(inflater, R.layout.activity_common_module_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonModuleWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonModuleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonModuleWebBinding>inflateInternal(inflater, R.layout.activity_common_module_web, null, false, component);
  }

  public static ActivityCommonModuleWebBinding bind(@NonNull View view) {
    // The view must be this layout's root still carrying its layout tag. If the tag is missing or
    // different, DataBinderMapperImpl throws instead of returning a binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonModuleWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommonModuleWebBinding)bind(component, view, R.layout.activity_common_module_web);
  }
}
