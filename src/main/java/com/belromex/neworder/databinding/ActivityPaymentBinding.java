/*
 * Exposes the seven views of activity_payment that have ids as public final fields: a Button, two
 * ImageViews, three TextViews and a ViewPager2. It also gives the static inflate and bind entry
 * points. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_payment, and each bind overload ends in the base bind with that id. Overloads
 * without a component argument use DataBindingUtil's default.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belromex.neworder.R;

/**
 * Holds every view of activity_payment that has an id.
 */
public abstract class ActivityPaymentBinding extends ViewDataBinding {
  @NonNull
  public final Button apBtnConfirmPay;

  @NonNull
  public final ImageView apIvClose;

  @NonNull
  public final ImageView apIvStorePic;

  @NonNull
  public final TextView apTxtItemIndex;

  @NonNull
  public final TextView apTxtStoreAddress;

  @NonNull
  public final TextView apTxtStoreName;

  @NonNull
  public final ViewPager2 apVpContent;

  /**
   * Stores each parameter in the field of the same name. The two ImageViews and the three
   * TextViews share types, so the order in which a subclass passes them is the only thing that
   * sends each view to its field.
   */
  protected ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button apBtnConfirmPay, ImageView apIvClose, ImageView apIvStorePic, TextView apTxtItemIndex, TextView apTxtStoreAddress, TextView apTxtStoreName, ViewPager2 apVpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apBtnConfirmPay = apBtnConfirmPay;
    this.apIvClose = apIvClose;
    this.apIvStorePic = apIvStorePic;
    this.apTxtItemIndex = apTxtItemIndex;
    this.apTxtStoreAddress = apTxtStoreAddress;
    this.apTxtStoreName = apTxtStoreName;
    this.apVpContent = apVpContent;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated tree is added to root
    // or only takes layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new tree detached, with its root layout params unresolved.
    return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, null, false, component);
  }

  public static ActivityPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an activity_payment tree, because the lookup goes
    // by that layout id.
    return (ActivityPaymentBinding)bind(component, view, R.layout.activity_payment);
  }
}
