/*
 * Holds typed references to the views of the activity_history_order layout and offers static ways
 * to create them. inflate builds a new view tree from that layout, while bind wraps a tree that
 * already exists. Each overload without a component argument fetches DataBindingUtil's default
 * component and forwards to its deprecated twin, which does the work inside ViewDataBinding using
 * R.layout.activity_history_order. A concrete subclass fills the final view fields through the
 * protected constructor, so they are set once and never reassigned.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belromex.neworder.R;

public abstract class ActivityHistoryOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ahoIvSearch;

  @NonNull
  public final RecyclerView ahoRvHistoryList;

  @NonNull
  public final SmartRefreshLayout ahoSrlContent;

  @NonNull
  public final TextView anoTxtToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only a subclass calls this, passing the views it found in the layout. _localFieldCount is the
   * number of observed fields, and ActivityHistoryOrderBindingImpl passes zero.
   */
  protected ActivityHistoryOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ahoIvSearch, RecyclerView ahoRvHistoryList, SmartRefreshLayout ahoSrlContent,
      TextView anoTxtToolbarTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ahoIvSearch = ahoIvSearch;
    this.ahoRvHistoryList = ahoRvHistoryList;
    this.ahoSrlContent = ahoSrlContent;
    this.anoTxtToolbarTitle = anoTxtToolbarTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the real inflation happens in
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new tree comes back
    // unattached.
    return ViewDataBinding.<ActivityHistoryOrderBinding>inflateInternal(inflater, R.layout.activity_history_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container or set it as content.
    return ViewDataBinding.<ActivityHistoryOrderBinding>inflateInternal(inflater, R.layout.activity_history_order, null, false, component);
  }

  public static ActivityHistoryOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_history_order, because bind
    // resolves the binding by that layout id.
    return (ActivityHistoryOrderBinding)bind(component, view, R.layout.activity_history_order);
  }
}
