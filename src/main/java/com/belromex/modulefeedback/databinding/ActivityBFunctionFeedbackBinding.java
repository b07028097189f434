/*
 * Gives callers typed ways to obtain the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_b_function_feedback. bind hands an
 * existing root view to the shared bind path and casts the result. The overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.belromex.modulefeedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.modulefeedback.R;

/**
 * The binding of activity_b_function_feedback. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivityBFunctionFeedbackBinding extends ViewDataBinding {
  /**
   * Protected so only a subclass can build it, such as ActivityBFunctionFeedbackBindingImpl, which
   * passes 0 local fields.
   */
  protected ActivityBFunctionFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBFunctionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBFunctionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, and root may be null.
    return ViewDataBinding.<ActivityBFunctionFeedbackBinding>inflateInternal(inflater, R.layout.activity_b_function_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBFunctionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBFunctionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned unattached.
    return ViewDataBinding.<ActivityBFunctionFeedbackBinding>inflateInternal(inflater, R.layout.activity_b_function_feedback, null, false, component);
  }

  public static ActivityBFunctionFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBFunctionFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this module's mapper builds ActivityBFunctionFeedbackBindingImpl for
    // the matching root tag and throws for any other tag.
    return (ActivityBFunctionFeedbackBinding)bind(component, view, R.layout.activity_b_function_feedback);
  }
}
