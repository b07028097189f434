/*
 * Abstract binding that exposes seven views of activity_supplier_profile_invite as public final
 * fields, with static factories to obtain it. The inflate overloads load
 * R.layout.activity_supplier_profile_invite through ViewDataBinding.inflateInternal, with or
 * without a parent. bind wraps a root that is already inflated. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() on to the deprecated ones that take it.
 */
package com.belromex.sprofile.databinding;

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

import com.belromex.sprofile.R;

/**
 * The binding of activity_supplier_profile_invite: one field for each view with an id, in the
 * order of ActivitySupplierProfileInviteBindingImpl's super call.
 */
public abstract class ActivitySupplierProfileInviteBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so a binding keeps the same view
   * references for its whole life.
   */
  @NonNull
  public final Button ficdBtnCopy;

  @NonNull
  public final ImageView ficdIvBg;

  @NonNull
  public final TextView ficdTxtInviteCode;

  @NonNull
  public final TextView ficdTxtInviteNum;

  @NonNull
  public final TextView ficdTxtTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLook;

  /**
   * A subclass calls this with the views it found. _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ActivitySupplierProfileInviteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button ficdBtnCopy, ImageView ficdIvBg, TextView ficdTxtInviteCode,
      TextView ficdTxtInviteNum, TextView ficdTxtTitle, Toolbar toolbar, TextView tvLook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ficdBtnCopy = ficdBtnCopy;
    this.ficdIvBg = ficdIvBg;
    this.ficdTxtInviteCode = ficdTxtInviteCode;
    this.ficdTxtInviteNum = ficdTxtInviteNum;
    this.ficdTxtTitle = ficdTxtTitle;
    this.toolbar = toolbar;
    this.tvLook = tvLook;
  }

  @NonNull
  public static ActivitySupplierProfileInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySupplierProfileInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is also added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySupplierProfileInviteBinding>inflateInternal(inflater, R.layout.activity_supplier_profile_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySupplierProfileInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySupplierProfileInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller has to add the returned root to a hierarchy itself.
    return ViewDataBinding.<ActivitySupplierProfileInviteBinding>inflateInternal(inflater, R.layout.activity_supplier_profile_invite, null, false, component);
  }

  public static ActivitySupplierProfileInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupplierProfileInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root. The layout id lets the registered mapper build the
    // matching binding, and the cast relies on that.
    return (ActivitySupplierProfileInviteBinding)bind(component, view, R.layout.activity_supplier_profile_invite);
  }
}
