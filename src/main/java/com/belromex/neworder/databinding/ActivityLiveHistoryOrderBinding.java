/*
 * Gives typed access to the views of activity_live_history_order: a toolbar with a title and a
 * search icon, a TabLayout, a ViewPager and a plain View. The static inflate overloads create a
 * fresh tree from that layout, and bind attaches to a tree that was already inflated. Overloads
 * without a component look up DataBindingUtil's default component and hand off to the deprecated
 * variants, which call ViewDataBinding with the layout id. The six view fields are final and
 * filled once by the subclass constructor.
 */
package com.belromex.neworder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belromex.neworder.R;

public abstract class ActivityLiveHistoryOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ahoIvSearch;

  @NonNull
  public final TextView anoTxtToolbarTitle;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Held as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View viewStud;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The parameter order is alphabetical by field name and must line up with the argument order in
   * ActivityLiveHistoryOrderBindingImpl's super call.
   */
  protected ActivityLiveHistoryOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ahoIvSearch, TextView anoTxtToolbarTitle, TabLayout tab,
      Toolbar toolbar, View viewStud, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ahoIvSearch = ahoIvSearch;
    this.anoTxtToolbarTitle = anoTxtToolbarTitle;
    this.tab = tab;
    this.toolbar = toolbar;
    this.viewStud = viewStud;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityLiveHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_live_history_order and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityLiveHistoryOrderBinding>inflateInternal(inflater, R.layout.activity_live_history_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityLiveHistoryOrderBinding>inflateInternal(inflater, R.layout.activity_live_history_order, null, false, component);
  }

  public static ActivityLiveHistoryOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveHistoryOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, so the view must come from
    // activity_live_history_order.
    return (ActivityLiveHistoryOrderBinding)bind(component, view, R.layout.activity_live_history_order);
  }
}
