/*
 * Gives activity_i_m_chat its typed entry points: the inflate overloads create the tree from the
 * layout, and the bind overloads wrap an existing tree. The overloads without a component forward
 * the default component to the deprecated ones. From there this module's DataBinderMapperImpl
 * checks the tag layout/activity_i_m_chat_0 and builds ActivityIMChatBindingImpl.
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
 * The binding of activity_i_m_chat. The screen reads its views by id, so the binding holds only the root.
 */
public abstract class ActivityIMChatBinding extends ViewDataBinding {
  /**
   * Protected, so only the generated subclass calls it, passing a count of 0 observed fields.
   */
  protected ActivityIMChatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityIMChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root helps build the top view's layout params; attachToRoot decides whether the tree is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIMChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIMChatBinding>inflateInternal(inflater, R.layout.activity_i_m_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIMChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIMChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view's layout_ attributes are not turned into LayoutParams.
    return ViewDataBinding.<ActivityIMChatBinding>inflateInternal(inflater, R.layout.activity_i_m_chat, null, false, component);
  }

  public static ActivityIMChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIMChatBinding bind(@NonNull View view, @Nullable Object component) {
    // A view whose tag does not match this layout makes the mapper throw IllegalArgumentException;
    // a null tag throws RuntimeException.
    return (ActivityIMChatBinding)bind(component, view, R.layout.activity_i_m_chat);
  }
}
