/*
 * Exposes the views of activity_login_main as final fields and creates the binding by inflating
 * that layout or by wrapping a view already inflated from it. Each overload without a component
 * passes DataBindingUtil's default component to a deprecated overload. That overload gives the
 * layout id to ViewDataBinding, which builds the concrete binding.
 */
package com.belromex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.login.R;

/**
 * Views of activity_login_main that have an id: the phone number, the code button, the agreement
 * box and the support number.
 */
public abstract class ActivityLoginMainBinding extends ViewDataBinding {
  @NonNull
  public final Button almBtnGetVer;

  @NonNull
  public final EditText almEtPhoneNumber;

  @NonNull
  public final TextView almTxtCustomerTel;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive in alphabetical field order, not layout order, so a subclass must pair each
   * argument with the field of its own id. _localFieldCount is the number of observable fields it
   * tracks.
   */
  protected ActivityLoginMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button almBtnGetVer, EditText almEtPhoneNumber, TextView almTxtCustomerTel, CheckBox cb,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.almBtnGetVer = almBtnGetVer;
    this.almEtPhoneNumber = almEtPhoneNumber;
    this.almTxtCustomerTel = almTxtCustomerTel;
    this.cb = cb;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root; false uses root only for the layout parameters of
    // the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginMainBinding>inflateInternal(inflater, R.layout.activity_login_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginMainBinding>inflateInternal(inflater, R.layout.activity_login_main, null, false, component);
  }

  public static ActivityLoginMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an inflated activity_login_main.
    return (ActivityLoginMainBinding)bind(component, view, R.layout.activity_login_main);
  }
}
