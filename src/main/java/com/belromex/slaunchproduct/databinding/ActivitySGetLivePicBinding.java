/*
 * Abstract binding for activity_s_get_live_pic that exposes its toolbar, description EditText,
 * picture list and bottom LinearLayout as final fields. The inflate overloads create the layout
 * and its binding together, while bind wraps a view that is already inflated. The overloads
 * without a component use the default one.
 */
package com.belromex.slaunchproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.slaunchproduct.R;

public abstract class ActivitySGetLivePicBinding extends ViewDataBinding {
  @NonNull
  public final EditText sglpEdLivePicDesc;

  @NonNull
  public final LinearLayout sglpLlBottomContent;

  @NonNull
  public final RecyclerView sglpRvLivePic;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The fields are set once here from views the subclass found by id and cannot be reassigned
   * later.
   */
  protected ActivitySGetLivePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText sglpEdLivePicDesc, LinearLayout sglpLlBottomContent, RecyclerView sglpRvLivePic,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sglpEdLivePicDesc = sglpEdLivePicDesc;
    this.sglpLlBottomContent = sglpLlBottomContent;
    this.sglpRvLivePic = sglpRvLivePic;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySGetLivePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false and a non-null root, root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivitySGetLivePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySGetLivePicBinding>inflateInternal(inflater, R.layout.activity_s_get_live_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySGetLivePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing null and false means the returned root has no parent yet, so the caller must add it,
   * for example with setContentView.
   */
  @NonNull
  @Deprecated
  public static ActivitySGetLivePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySGetLivePicBinding>inflateInternal(inflater, R.layout.activity_s_get_live_pic, null, false, component);
  }

  public static ActivitySGetLivePicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The mapper throws when the view's tag is not this layout's, so the cast never sees a wrong
   * type.
   */
  @Deprecated
  public static ActivitySGetLivePicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySGetLivePicBinding)bind(component, view, R.layout.activity_s_get_live_pic);
  }
}
