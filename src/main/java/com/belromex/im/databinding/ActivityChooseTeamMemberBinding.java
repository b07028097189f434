/*
 * Gives activity_choose_team_member its typed entry points: the inflate overloads build the tree
 * from the layout, and the bind overloads wrap one that is already inflated. Calls without a
 * component pass the default component to the deprecated overloads. From there this module's
 * DataBinderMapperImpl checks the root tag and builds ActivityChooseTeamMemberBindingImpl.
 */
package com.belromex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belromex.im.R;

/**
 * The binding of activity_choose_team_member. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivityChooseTeamMemberBinding extends ViewDataBinding {
  /**
   * Called only by the generated subclass, which passes 0 because it observes no fields.
   */
  protected ActivityChooseTeamMemberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityChooseTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the tree is added to root; root is used for layout params
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null, the usual result of getDefaultComponent when none is set.
    return ViewDataBinding.<ActivityChooseTeamMemberBinding>inflateInternal(inflater, R.layout.activity_choose_team_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the top view's layout_ attributes produce no LayoutParams until the view
    // is added somewhere.
    return ViewDataBinding.<ActivityChooseTeamMemberBinding>inflateInternal(inflater, R.layout.activity_choose_team_member, null, false, component);
  }

  public static ActivityChooseTeamMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseTeamMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view's tag is not layout/activity_choose_team_member_0, the mapper throws instead of
    // returning.
    return (ActivityChooseTeamMemberBinding)bind(component, view, R.layout.activity_choose_team_member);
  }
}
