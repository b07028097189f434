/*
 * Exposes the views of activity_l_auth as final fields: three picture slots plus the company, area
 * and address inputs. A binding comes either from inflating the layout or from wrapping a view
 * already inflated from it. Each overload without a component uses DataBindingUtil's default
 * component and passes through a deprecated overload. That overload hands the layout id to
 * ViewDataBinding, which builds the concrete instance.
 */
package com.belromex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.login.R;

/**
 * Views of activity_l_auth that have an id. Each picture slot has a delete (left) and a zoom
 * (right) icon beside it.
 */
public abstract class ActivityLAuthBinding extends ViewDataBinding {
  @NonNull
  public final EditText alaEdAddress;

  @NonNull
  public final EditText alaEdCompany;

  /**
   * The nine icon and image fields form three slots (business id, id card front, id card back),
   * each made of a Left icon, an Iv image and a Right icon.
   */
  @NonNull
  public final ImageView alaFlUploadBusinessIdLeft;

  @NonNull
  public final ImageView alaFlUploadBusinessIdRight;

  @NonNull
  public final ImageView alaFlUploadIdCardBackLeft;

  @NonNull
  public final ImageView alaFlUploadIdCardBackRight;

  @NonNull
  public final ImageView alaFlUploadIdCardFrontLeft;

  @NonNull
  public final ImageView alaFlUploadIdCardFrontRight;

  @NonNull
  public final ImageView alaIvBusinessId;

  @NonNull
  public final ImageView alaIvIdCardBack;

  @NonNull
  public final ImageView alaIvIdCardFront;

  /**
   * alaTxtArea is a plain TextView, so the area cannot be typed in here; company has both a
   * TextView and an EditText, and address has only an EditText.
   */
  @NonNull
  public final TextView alaTxtArea;

  @NonNull
  public final TextView alaTxtCompany;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters come in alphabetical field order, not slot order, so a subclass must match each
   * view to the field of its own id; two ImageViews swapped here would still compile and
   * type-check.
   */
  protected ActivityLAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText alaEdAddress, EditText alaEdCompany, ImageView alaFlUploadBusinessIdLeft,
      ImageView alaFlUploadBusinessIdRight, ImageView alaFlUploadIdCardBackLeft,
      ImageView alaFlUploadIdCardBackRight, ImageView alaFlUploadIdCardFrontLeft,
      ImageView alaFlUploadIdCardFrontRight, ImageView alaIvBusinessId, ImageView alaIvIdCardBack,
      ImageView alaIvIdCardFront, TextView alaTxtArea, TextView alaTxtCompany, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alaEdAddress = alaEdAddress;
    this.alaEdCompany = alaEdCompany;
    this.alaFlUploadBusinessIdLeft = alaFlUploadBusinessIdLeft;
    this.alaFlUploadBusinessIdRight = alaFlUploadBusinessIdRight;
    this.alaFlUploadIdCardBackLeft = alaFlUploadIdCardBackLeft;
    this.alaFlUploadIdCardBackRight = alaFlUploadIdCardBackRight;
    this.alaFlUploadIdCardFrontLeft = alaFlUploadIdCardFrontLeft;
    this.alaFlUploadIdCardFrontRight = alaFlUploadIdCardFrontRight;
    this.alaIvBusinessId = alaIvBusinessId;
    this.alaIvIdCardBack = alaIvIdCardBack;
    this.alaIvIdCardFront = alaIvIdCardFront;
    this.alaTxtArea = alaTxtArea;
    this.alaTxtCompany = alaTxtCompany;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityLAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, root only provides layout
    // parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLAuthBinding>inflateInternal(inflater, R.layout.activity_l_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach getRoot(), for example through
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLAuthBinding>inflateInternal(inflater, R.layout.activity_l_auth, null, false, component);
  }

  public static ActivityLAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view that is the root of an inflated activity_l_auth gives a result that fits this
    // cast.
    return (ActivityLAuthBinding)bind(component, view, R.layout.activity_l_auth);
  }
}
