/*
 * Typed entry points for the fragment_circle_main binding. inflate creates the view tree and its
 * binding in one step, bind attaches a binding to a tree inflated elsewhere, and overloads without
 * a component use DataBindingUtil.getDefaultComponent().
 */
package com.belromex.bcircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.bcircle.R;

/**
 * The binding of fragment_circle_main. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class FragmentCircleMainBinding extends ViewDataBinding {
  protected FragmentCircleMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCircleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater. With attachToRoot true, the new view is added
    // to root; with false, root only shapes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCircleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCircleMainBinding>inflateInternal(inflater, R.layout.fragment_circle_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCircleMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCircleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<FragmentCircleMainBinding>inflateInternal(inflater, R.layout.fragment_circle_main, null, false, component);
  }

  public static FragmentCircleMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCircleMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind, which looks the layout up through the mappers.
    // The cast holds because this module's mapper returns a FragmentCircleMainBindingImpl for a
    // root tagged layout/fragment_circle_main_0 and throws for other tags.
    return (FragmentCircleMainBinding)bind(component, view, R.layout.fragment_circle_main);
  }
}
