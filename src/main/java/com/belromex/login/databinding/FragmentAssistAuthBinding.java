/*
 * Holds typed references to the views of fragment_assist_auth and provides the static inflate and
 * bind entry points for it. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. That overload
 * calls inflateInternal, or bind, with R.layout.fragment_assist_auth. A subclass hands every view
 * to the protected constructor, which assigns each final field exactly once, so the references
 * never change afterwards. The root view is not kept in a field here.
 */
package com.belromex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.login.R;

/**
 * Views of fragment_assist_auth that have an id. Each of the three invite codes has a result line
 * under it.
 */
public abstract class FragmentAssistAuthBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRemake;

  @NonNull
  public final FrameLayout faaBackContainer;

  @NonNull
  public final Button faaBtnSubmitAuth;

  @NonNull
  public final EditText faaEtRealName;

  @NonNull
  public final EditText faaEtVisitCodeOne;

  @NonNull
  public final EditText faaEtVisitCodeThree;

  @NonNull
  public final EditText faaEtVisitCodeTwo;

  @NonNull
  public final FrameLayout faaFrontContainer;

  @NonNull
  public final ImageView faaIvBackCenter;

  @NonNull
  public final ImageView faaIvBackLeft;

  @NonNull
  public final ImageView faaIvBackRight;

  @NonNull
  public final ImageView faaIvFrontCenter;

  @NonNull
  public final ImageView faaIvFrontLeft;

  @NonNull
  public final ImageView faaIvFrontRight;

  @NonNull
  public final TextView faaTvVisitResultOne;

  @NonNull
  public final TextView faaTvVisitResultThree;

  @NonNull
  public final TextView faaTvVisitResultTwo;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. A subclass must pass views in exactly this order. Swapping two arguments of the same
   * type, such as faaEtVisitCodeThree and faaEtVisitCodeTwo, would still compile but would bind
   * each field to the wrong view. _localFieldCount is the number of observable fields the binding
   * watches.
   */
  protected FragmentAssistAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etRemake, FrameLayout faaBackContainer, Button faaBtnSubmitAuth,
      EditText faaEtRealName, EditText faaEtVisitCodeOne, EditText faaEtVisitCodeThree,
      EditText faaEtVisitCodeTwo, FrameLayout faaFrontContainer, ImageView faaIvBackCenter,
      ImageView faaIvBackLeft, ImageView faaIvBackRight, ImageView faaIvFrontCenter,
      ImageView faaIvFrontLeft, ImageView faaIvFrontRight, TextView faaTvVisitResultOne,
      TextView faaTvVisitResultThree, TextView faaTvVisitResultTwo) {
    // The base class keeps the component and root and sets up tracking for _localFieldCount
    // observed fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etRemake = etRemake;
    this.faaBackContainer = faaBackContainer;
    this.faaBtnSubmitAuth = faaBtnSubmitAuth;
    this.faaEtRealName = faaEtRealName;
    this.faaEtVisitCodeOne = faaEtVisitCodeOne;
    this.faaEtVisitCodeThree = faaEtVisitCodeThree;
    this.faaEtVisitCodeTwo = faaEtVisitCodeTwo;
    this.faaFrontContainer = faaFrontContainer;
    this.faaIvBackCenter = faaIvBackCenter;
    this.faaIvBackLeft = faaIvBackLeft;
    this.faaIvBackRight = faaIvBackRight;
    this.faaIvFrontCenter = faaIvFrontCenter;
    this.faaIvFrontLeft = faaIvFrontLeft;
    this.faaIvFrontRight = faaIvFrontRight;
    this.faaTvVisitResultOne = faaTvVisitResultOne;
    this.faaTvVisitResultThree = faaTvVisitResultThree;
    this.faaTvVisitResultTwo = faaTvVisitResultTwo;
  }

  @NonNull
  public static FragmentAssistAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers never pass one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssistAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentAssistAuthBinding>inflateInternal(inflater, R.layout.fragment_assist_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssistAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssistAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the new view tree is detached.
    return ViewDataBinding.<FragmentAssistAuthBinding>inflateInternal(inflater, R.layout.fragment_assist_auth, null, false, component);
  }

  public static FragmentAssistAuthBinding bind(@NonNull View view) {
    // Binds an already inflated view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssistAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the layout id through the registered mappers. The result is cast to
    // this abstract type, whatever concrete subclass the mapper builds.
    return (FragmentAssistAuthBinding)bind(component, view, R.layout.fragment_assist_auth);
  }
}
