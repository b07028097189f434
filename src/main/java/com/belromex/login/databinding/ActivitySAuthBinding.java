/*
 * Gives typed, non-null field access to the views of the activity_s_auth layout through the
 * Android Data Binding library. Its view set matches ActivityMAuthBinding plus one EditText and
 * one FrameLayout, and its store-address view is a TextView instead of an EditText. The class is
 * abstract: its static inflate and bind methods pass R.layout.activity_s_auth to ViewDataBinding,
 * which creates the concrete subclass whose constructor fills every field. The non-deprecated
 * overloads only add DataBindingUtil's default component and forward, so inflation ends in
 * inflateInternal and binding ends in the inherited bind.
 */
package com.belromex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.login.R;

public abstract class ActivitySAuthBinding extends ViewDataBinding {
  /**
   * An EditText with no counterpart in the activity_m_auth binding. Its name sorts before the sa
   * fields, so it comes first in the constructor.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final Button saBtnSubmitAuth;

  @NonNull
  public final EditText saEdCorporate;

  @NonNull
  public final EditText saEdPs;

  @NonNull
  public final EditText saEdStoreName;

  /**
   * A FrameLayout with no counterpart in the activity_m_auth binding. It sorts just before
   * saFlSelectCity, so it is the sixth constructor parameter.
   */
  @NonNull
  public final FrameLayout saFlSelectAddress;

  @NonNull
  public final FrameLayout saFlSelectCity;

  @NonNull
  public final FrameLayout saFlUploadBusinessId;

  @NonNull
  public final ImageView saFlUploadBusinessIdLeft;

  @NonNull
  public final ImageView saFlUploadBusinessIdRight;

  @NonNull
  public final FrameLayout saFlUploadFaceId;

  @NonNull
  public final ImageView saFlUploadFaceIdLeft;

  @NonNull
  public final ImageView saFlUploadFaceIdRight;

  @NonNull
  public final FrameLayout saFlUploadIdCardBack;

  @NonNull
  public final ImageView saFlUploadIdCardBackLeft;

  @NonNull
  public final ImageView saFlUploadIdCardBackRight;

  @NonNull
  public final FrameLayout saFlUploadIdCardFront;

  @NonNull
  public final ImageView saFlUploadIdCardFrontLeft;

  @NonNull
  public final ImageView saFlUploadIdCardFrontRight;

  @NonNull
  public final ImageView saIvBusinessId;

  @NonNull
  public final ImageView saIvFaceId;

  @NonNull
  public final ImageView saIvIdCardBack;

  @NonNull
  public final ImageView saIvIdCardFront;

  @NonNull
  public final LinearLayout saLlInfoContainer;

  @NonNull
  public final LinearLayout saLlStoreInfo;

  @NonNull
  public final RecyclerView saRvOtherAuth;

  @NonNull
  public final TextView saTxtAuthPic;

  @NonNull
  public final TextView saTxtCity;

  /**
   * Declared as a TextView here, so unlike the EditText of the same name in activity_m_auth, it is
   * not typed into directly.
   */
  @NonNull
  public final TextView saTxtStoreAddress;

  @NonNull
  public final TextView saTxtStoreInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExample1;

  @NonNull
  public final TextView tvExample2;

  @NonNull
  public final TextView tvExample3;

  /**
   * Parameters follow the alphabetical field order, starting with etCode. A subclass must pass
   * views in exactly this order. Many neighbouring parameters share a type, so a swap compiles but
   * points a field at the wrong view. _localFieldCount is the number of observable fields the base
   * class tracks.
   */
  protected ActivitySAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, Button saBtnSubmitAuth, EditText saEdCorporate, EditText saEdPs,
      EditText saEdStoreName, FrameLayout saFlSelectAddress, FrameLayout saFlSelectCity,
      FrameLayout saFlUploadBusinessId, ImageView saFlUploadBusinessIdLeft,
      ImageView saFlUploadBusinessIdRight, FrameLayout saFlUploadFaceId,
      ImageView saFlUploadFaceIdLeft, ImageView saFlUploadFaceIdRight,
      FrameLayout saFlUploadIdCardBack, ImageView saFlUploadIdCardBackLeft,
      ImageView saFlUploadIdCardBackRight, FrameLayout saFlUploadIdCardFront,
      ImageView saFlUploadIdCardFrontLeft, ImageView saFlUploadIdCardFrontRight,
      ImageView saIvBusinessId, ImageView saIvFaceId, ImageView saIvIdCardBack,
      ImageView saIvIdCardFront, LinearLayout saLlInfoContainer, LinearLayout saLlStoreInfo,
      RecyclerView saRvOtherAuth, TextView saTxtAuthPic, TextView saTxtCity,
      TextView saTxtStoreAddress, TextView saTxtStoreInfo, Toolbar toolbar, TextView tvExample1,
      TextView tvExample2, TextView tvExample3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.saBtnSubmitAuth = saBtnSubmitAuth;
    this.saEdCorporate = saEdCorporate;
    this.saEdPs = saEdPs;
    this.saEdStoreName = saEdStoreName;
    this.saFlSelectAddress = saFlSelectAddress;
    this.saFlSelectCity = saFlSelectCity;
    this.saFlUploadBusinessId = saFlUploadBusinessId;
    this.saFlUploadBusinessIdLeft = saFlUploadBusinessIdLeft;
    this.saFlUploadBusinessIdRight = saFlUploadBusinessIdRight;
    this.saFlUploadFaceId = saFlUploadFaceId;
    this.saFlUploadFaceIdLeft = saFlUploadFaceIdLeft;
    this.saFlUploadFaceIdRight = saFlUploadFaceIdRight;
    this.saFlUploadIdCardBack = saFlUploadIdCardBack;
    this.saFlUploadIdCardBackLeft = saFlUploadIdCardBackLeft;
    this.saFlUploadIdCardBackRight = saFlUploadIdCardBackRight;
    this.saFlUploadIdCardFront = saFlUploadIdCardFront;
    this.saFlUploadIdCardFrontLeft = saFlUploadIdCardFrontLeft;
    this.saFlUploadIdCardFrontRight = saFlUploadIdCardFrontRight;
    this.saIvBusinessId = saIvBusinessId;
    this.saIvFaceId = saIvFaceId;
    this.saIvIdCardBack = saIvIdCardBack;
    this.saIvIdCardFront = saIvIdCardFront;
    this.saLlInfoContainer = saLlInfoContainer;
    this.saLlStoreInfo = saLlStoreInfo;
    this.saRvOtherAuth = saRvOtherAuth;
    this.saTxtAuthPic = saTxtAuthPic;
    this.saTxtCity = saTxtCity;
    this.saTxtStoreAddress = saTxtStoreAddress;
    this.saTxtStoreInfo = saTxtStoreInfo;
    this.toolbar = toolbar;
    this.tvExample1 = tvExample1;
    this.tvExample2 = tvExample2;
    this.tvExample3 = tvExample3;
  }

  /**
   * Forwards with the default component. root supplies layout params, and attachToRoot decides
   * whether the inflated view is added to root, as with LayoutInflater.
   */
  @NonNull
  public static ActivitySAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_s_auth. The explicit type argument makes the result this binding
    // type without a cast.
    return ViewDataBinding.<ActivitySAuthBinding>inflateInternal(inflater, R.layout.activity_s_auth, root, attachToRoot, component);
  }

  /**
   * Uses the default component and forwards to the two-argument overload below.
   */
  @NonNull
  public static ActivitySAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, for the caller to attach,
    // for example with setContentView.
    return ViewDataBinding.<ActivitySAuthBinding>inflateInternal(inflater, R.layout.activity_s_auth, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from activity_s_auth, using the default component.
   */
  public static ActivitySAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, so the result is cast to this type.
    return (ActivitySAuthBinding)bind(component, view, R.layout.activity_s_auth);
  }
}
