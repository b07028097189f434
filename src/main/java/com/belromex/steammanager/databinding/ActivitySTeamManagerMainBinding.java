/*
 * Inflates or attaches the activity_s_team_manager_main layout and returns the binding typed as
 * this class. Overloads without a component pass DataBindingUtil's default component to the
 * matching overloads that take one. Those supply this layout's resource id to ViewDataBinding,
 * which constructs the concrete binding that the cast expects.
 */
package com.belromex.steammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.steammanager.R;

/**
 * The binding of activity_s_team_manager_main. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivitySTeamManagerMainBinding extends ViewDataBinding {
  /**
   * Only the concrete subclass constructs this type; the component, root view and local field
   * count are forwarded unchanged.
   */
  protected ActivitySTeamManagerMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Attaches the inflated root to root only if attachToRoot is true; a null root means nothing is
   * attached.
   */
  @NonNull
  public static ActivitySTeamManagerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySTeamManagerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySTeamManagerMainBinding>inflateInternal(inflater, R.layout.activity_s_team_manager_main, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and does not attach, so the caller installs the returned root, e.g.
   * through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivitySTeamManagerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySTeamManagerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySTeamManagerMainBinding>inflateInternal(inflater, R.layout.activity_s_team_manager_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; it must be that layout's root.
   */
  public static ActivitySTeamManagerMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySTeamManagerMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySTeamManagerMainBinding)bind(component, view, R.layout.activity_s_team_manager_main);
  }
}
