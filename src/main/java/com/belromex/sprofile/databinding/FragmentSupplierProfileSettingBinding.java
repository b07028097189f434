/*
 * Holds typed, final references to the views of the fragment_supplier_profile_setting layout,
 * along with static factories that produce a binding for that layout. The inflate and bind
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those overloads hand the layout id to ViewDataBinding.inflateInternal or
 * bind, which construct the concrete subclass. That subclass locates each view and passes it to
 * the protected constructor, which only stores the references. Callers then reach views through
 * the public fields instead of looking them up by id.
 */
package com.belromex.sprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.sprofile.R;

public abstract class FragmentSupplierProfileSettingBinding extends ViewDataBinding {
  /**
   * Like every field below, this is set once in the constructor from the view the subclass passes
   * in, here array slot 25.
   */
  @NonNull
  public final TextView abpsTxtPhone;

  /**
   * Many fields share the FrameLayout type, so a mix-up in the constructor's argument order would
   * still compile and would silently give a field another row's view.
   */
  @NonNull
  public final FrameLayout flCoupon;

  @NonNull
  public final FrameLayout flLogout;

  @NonNull
  public final FrameLayout flMobile;

  @NonNull
  public final FrameLayout flNewGuide;

  @NonNull
  public final FrameLayout flPermissionSetting;

  @NonNull
  public final FrameLayout flPrice;

  @NonNull
  public final FrameLayout flPrivacy;

  @NonNull
  public final FrameLayout flUser;

  @NonNull
  public final FrameLayout flYf;

  @NonNull
  public final FrameLayout flZf;

  @NonNull
  public final Button fspsBtnLogout;

  @NonNull
  public final ConstraintLayout fspsClProfileDataContent;

  @NonNull
  public final FrameLayout fspsFlCertContent;

  @NonNull
  public final FrameLayout fspsFlChangePassword;

  @NonNull
  public final FrameLayout fspsFlCloseMsgContent;

  @NonNull
  public final FrameLayout fspsFlCustomerServiceContent;

  @NonNull
  public final FrameLayout fspsFlFeedbackContent;

  @NonNull
  public final FrameLayout fspsFlInviteCodeContent;

  @NonNull
  public final ImageView fspsIvAvatar;

  @NonNull
  public final LinearLayout fspsLlAppInfoContent;

  /**
   * Each of the four SwitchCompat fields is final and non-null, so listeners can be attached right
   * after inflation without a null check.
   */
  @NonNull
  public final SwitchCompat fspsScCloseMsg;

  @NonNull
  public final TextView fspsTvAppName;

  @NonNull
  public final TextView fspsTxtIsCert;

  @NonNull
  public final TextView fspsTxtName;

  @NonNull
  public final TextView fspsTxtRole;

  @NonNull
  public final TextView fspsTxtVerName;

  @NonNull
  public final LinearLayout llJiangdou;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final SwitchCompat switchPrice;

  @NonNull
  public final SwitchCompat switchYf;

  @NonNull
  public final SwitchCompat switchZf;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvJiangdou;

  /**
   * Takes every view positionally, in field order. The subclass must pass its casts in exactly
   * this order, because same-typed neighbours such as flYf and flZf cannot be told apart by the
   * compiler.
   */
  protected FragmentSupplierProfileSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView abpsTxtPhone, FrameLayout flCoupon, FrameLayout flLogout,
      FrameLayout flMobile, FrameLayout flNewGuide, FrameLayout flPermissionSetting,
      FrameLayout flPrice, FrameLayout flPrivacy, FrameLayout flUser, FrameLayout flYf,
      FrameLayout flZf, Button fspsBtnLogout, ConstraintLayout fspsClProfileDataContent,
      FrameLayout fspsFlCertContent, FrameLayout fspsFlChangePassword,
      FrameLayout fspsFlCloseMsgContent, FrameLayout fspsFlCustomerServiceContent,
      FrameLayout fspsFlFeedbackContent, FrameLayout fspsFlInviteCodeContent, ImageView fspsIvAvatar,
      LinearLayout fspsLlAppInfoContent, SwitchCompat fspsScCloseMsg, TextView fspsTvAppName,
      TextView fspsTxtIsCert, TextView fspsTxtName, TextView fspsTxtRole, TextView fspsTxtVerName,
      LinearLayout llJiangdou, LinearLayout llName, SwitchCompat switchPrice, SwitchCompat switchYf,
      SwitchCompat switchZf, Toolbar toolbar, TextView tvJiangdou) {
    // The local field count is passed straight to ViewDataBinding, which sizes its tracking of
    // observable fields by it; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.abpsTxtPhone = abpsTxtPhone;
    this.flCoupon = flCoupon;
    this.flLogout = flLogout;
    this.flMobile = flMobile;
    this.flNewGuide = flNewGuide;
    this.flPermissionSetting = flPermissionSetting;
    this.flPrice = flPrice;
    this.flPrivacy = flPrivacy;
    this.flUser = flUser;
    this.flYf = flYf;
    this.flZf = flZf;
    this.fspsBtnLogout = fspsBtnLogout;
    this.fspsClProfileDataContent = fspsClProfileDataContent;
    this.fspsFlCertContent = fspsFlCertContent;
    this.fspsFlChangePassword = fspsFlChangePassword;
    this.fspsFlCloseMsgContent = fspsFlCloseMsgContent;
    this.fspsFlCustomerServiceContent = fspsFlCustomerServiceContent;
    this.fspsFlFeedbackContent = fspsFlFeedbackContent;
    this.fspsFlInviteCodeContent = fspsFlInviteCodeContent;
    this.fspsIvAvatar = fspsIvAvatar;
    this.fspsLlAppInfoContent = fspsLlAppInfoContent;
    this.fspsScCloseMsg = fspsScCloseMsg;
    this.fspsTvAppName = fspsTvAppName;
    this.fspsTxtIsCert = fspsTxtIsCert;
    this.fspsTxtName = fspsTxtName;
    this.fspsTxtRole = fspsTxtRole;
    this.fspsTxtVerName = fspsTxtVerName;
    this.llJiangdou = llJiangdou;
    this.llName = llName;
    this.switchPrice = switchPrice;
    this.switchYf = switchYf;
    this.switchZf = switchZf;
    this.toolbar = toolbar;
    this.tvJiangdou = tvJiangdou;
  }

  @NonNull
  public static FragmentSupplierProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is the optional parent used for layout params, and attachToRoot decides whether the
    // inflated view is added to that parent, following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSupplierProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument fixes the return type. inflateInternal inflates the layout id and
    // builds the binding for it.
    return ViewDataBinding.<FragmentSupplierProfileSettingBinding>inflateInternal(inflater, R.layout.fragment_supplier_profile_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupplierProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSupplierProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupplierProfileSettingBinding>inflateInternal(inflater, R.layout.fragment_supplier_profile_setting, null, false, component);
  }

  public static FragmentSupplierProfileSettingBinding bind(@NonNull View view) {
    // Expects the root view of this layout that is already inflated, and builds or reuses a
    // binding for it with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSupplierProfileSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view must carry this
    // layout's binding.
    return (FragmentSupplierProfileSettingBinding)bind(component, view, R.layout.fragment_supplier_profile_setting);
  }
}
