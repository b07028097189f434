/*
 * Exposes the views of activity_ver_code as final fields: four text views, the code-box view and
 * the toolbar. A binding comes either from inflating that layout or from wrapping a view already
 * inflated from it. Each overload without a component supplies DataBindingUtil's default and
 * passes through a deprecated overload. That overload passes the layout id to ViewDataBinding,
 * which builds the concrete instance.
 */
package com.belromex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yey.vcodevy.YBoxsVerify;
import com.belromex.login.R;

/**
 * Views of activity_ver_code that have an id. The code boxes are a YBoxsVerify.
 */
public abstract class ActivityVerCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView svcTxtGoPassword;

  @NonNull
  public final TextView svcTxtResend;

  @NonNull
  public final TextView svcTxtVerSubtitleNote;

  @NonNull
  public final TextView svcTxtVerTitleNote;

  @NonNull
  public final YBoxsVerify svcVbvVer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The four TextViews come in alphabetical field order, not layout order, so swapping two of them
   * in a subclass would type-check yet show text in the wrong place; _localFieldCount is the
   * number of observable fields tracked.
   */
  protected ActivityVerCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView svcTxtGoPassword, TextView svcTxtResend, TextView svcTxtVerSubtitleNote,
      TextView svcTxtVerTitleNote, YBoxsVerify svcVbvVer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svcTxtGoPassword = svcTxtGoPassword;
    this.svcTxtResend = svcTxtResend;
    this.svcTxtVerSubtitleNote = svcTxtVerSubtitleNote;
    this.svcTxtVerTitleNote = svcTxtVerTitleNote;
    this.svcVbvVer = svcVbvVer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityVerCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerCodeBinding>inflateInternal(inflater, R.layout.activity_ver_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() itself, for example with
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVerCodeBinding>inflateInternal(inflater, R.layout.activity_ver_code, null, false, component);
  }

  public static ActivityVerCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_ver_code for the cast to hold.
    return (ActivityVerCodeBinding)bind(component, view, R.layout.activity_ver_code);
  }
}
