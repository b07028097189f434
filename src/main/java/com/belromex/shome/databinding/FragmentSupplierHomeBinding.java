/*
 * Declares a typed holder for the views of the supplier home layout: each public final field is
 * one view from R.layout.fragment_supplier_home, handed in once through the constructor, and
 * mClick holds the handler that the layout's click bindings call. Callers get an instance from the
 * static inflate overloads, which build a new view tree, or from bind, which wraps a tree already
 * inflated. Every factory ends in ViewDataBinding with the same layout id. setClick and the
 * listener wiring are supplied by a subclass, so this class stays abstract.
 */
package com.belromex.shome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gongwen.marqueen.MarqueeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belromex.shome.R;
import com.belromex.shome.ui.SupplierHomeFragment;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Abstract because setClick and the binding work come from a subclass; outside code gets instances
 * only through the static factories, since the constructor is protected.
 */
public abstract class FragmentSupplierHomeBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager fsshBannerStore;

  @NonNull
  public final ImageView fsshIvScan;

  /**
   * Store picture image; the implementing class attaches a click listener to it that calls
   * toEditProfile on mClick.
   */
  @NonNull
  public final ImageView fsshIvStorePic;

  @NonNull
  public final LinearLayout fsshLlAllegedNoteContent;

  @NonNull
  public final ConstraintLayout fsshLlHeaderContent;

  @NonNull
  public final LinearLayout fsshLlHotPrductContent;

  @NonNull
  public final LinearLayout fsshLlMyService;

  @NonNull
  public final LinearLayout fsshLlNoticeNoteContent;

  @NonNull
  public final RecyclerView fsshMenuRecycler;

  @NonNull
  public final MarqueeView fsshMvAllegedNoteContent;

  @NonNull
  public final MarqueeView fsshMvDemandContent;

  /**
   * Fields are typed to library widgets such as SmartRefreshLayout, BannerViewPager and
   * MarqueeView, so the layout must use the same classes or the casts in the subclass constructor
   * throw ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout fsshRefreshLayout;

  @NonNull
  public final RecyclerView fsshRvHotList;

  @NonNull
  public final LinearLayout fsshTopContainer;

  @NonNull
  public final TextView fsshTxtCustomAskCompare;

  @NonNull
  public final TextView fsshTxtCustomAskNum;

  @NonNull
  public final TextView fsshTxtCustomCompare;

  @NonNull
  public final TextView fsshTxtCustomNum;

  @NonNull
  public final TextView fsshTxtPublicProductCompare;

  @NonNull
  public final TextView fsshTxtPublicProductNum;

  @NonNull
  public final TextView fsshTxtRefresh;

  @NonNull
  public final TextView fsshTxtStoreName;

  @NonNull
  public final TextView fsshTxtViewCompare;

  @NonNull
  public final TextView fsshTxtViewNum;

  @NonNull
  public final BannerViewPager fsshVpStorePic;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llVisitor;

  @NonNull
  public final MarqueeView mvVisitor;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final TableRow trAttentionCollect;

  @NonNull
  public final TextView tvAttentionAdd;

  @NonNull
  public final TextView tvAttentionNum;

  @NonNull
  public final TextView tvClickAdd;

  @NonNull
  public final TextView tvClickNum;

  @NonNull
  public final TextView tvCollectAdd;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvShowAdd;

  @NonNull
  public final TextView tvShowNum;

  @Bindable
  protected SupplierHomeFragment.ProxyClick mClick;

  /**
   * Stores views the caller has already located; _localFieldCount goes to ViewDataBinding as the
   * number of observed fields the binding tracks, and the subclass passes 0.
   */
  protected FragmentSupplierHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager fsshBannerStore, ImageView fsshIvScan, ImageView fsshIvStorePic,
      LinearLayout fsshLlAllegedNoteContent, ConstraintLayout fsshLlHeaderContent,
      LinearLayout fsshLlHotPrductContent, LinearLayout fsshLlMyService,
      LinearLayout fsshLlNoticeNoteContent, RecyclerView fsshMenuRecycler,
      MarqueeView fsshMvAllegedNoteContent, MarqueeView fsshMvDemandContent,
      SmartRefreshLayout fsshRefreshLayout, RecyclerView fsshRvHotList,
      LinearLayout fsshTopContainer, TextView fsshTxtCustomAskCompare, TextView fsshTxtCustomAskNum,
      TextView fsshTxtCustomCompare, TextView fsshTxtCustomNum, TextView fsshTxtPublicProductCompare,
      TextView fsshTxtPublicProductNum, TextView fsshTxtRefresh, TextView fsshTxtStoreName,
      TextView fsshTxtViewCompare, TextView fsshTxtViewNum, BannerViewPager fsshVpStorePic,
      LinearLayout llAttention, LinearLayout llCollect, LinearLayout llVisitor,
      MarqueeView mvVisitor, RecyclerView rvService, TableRow trAttentionCollect,
      TextView tvAttentionAdd, TextView tvAttentionNum, TextView tvClickAdd, TextView tvClickNum,
      TextView tvCollectAdd, TextView tvCollectNum, TextView tvShowAdd, TextView tvShowNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fsshBannerStore = fsshBannerStore;
    this.fsshIvScan = fsshIvScan;
    this.fsshIvStorePic = fsshIvStorePic;
    this.fsshLlAllegedNoteContent = fsshLlAllegedNoteContent;
    this.fsshLlHeaderContent = fsshLlHeaderContent;
    this.fsshLlHotPrductContent = fsshLlHotPrductContent;
    this.fsshLlMyService = fsshLlMyService;
    this.fsshLlNoticeNoteContent = fsshLlNoticeNoteContent;
    this.fsshMenuRecycler = fsshMenuRecycler;
    this.fsshMvAllegedNoteContent = fsshMvAllegedNoteContent;
    this.fsshMvDemandContent = fsshMvDemandContent;
    this.fsshRefreshLayout = fsshRefreshLayout;
    this.fsshRvHotList = fsshRvHotList;
    this.fsshTopContainer = fsshTopContainer;
    this.fsshTxtCustomAskCompare = fsshTxtCustomAskCompare;
    this.fsshTxtCustomAskNum = fsshTxtCustomAskNum;
    this.fsshTxtCustomCompare = fsshTxtCustomCompare;
    this.fsshTxtCustomNum = fsshTxtCustomNum;
    this.fsshTxtPublicProductCompare = fsshTxtPublicProductCompare;
    this.fsshTxtPublicProductNum = fsshTxtPublicProductNum;
    this.fsshTxtRefresh = fsshTxtRefresh;
    this.fsshTxtStoreName = fsshTxtStoreName;
    this.fsshTxtViewCompare = fsshTxtViewCompare;
    this.fsshTxtViewNum = fsshTxtViewNum;
    this.fsshVpStorePic = fsshVpStorePic;
    this.llAttention = llAttention;
    this.llCollect = llCollect;
    this.llVisitor = llVisitor;
    this.mvVisitor = mvVisitor;
    this.rvService = rvService;
    this.trAttentionCollect = trAttentionCollect;
    this.tvAttentionAdd = tvAttentionAdd;
    this.tvAttentionNum = tvAttentionNum;
    this.tvClickAdd = tvClickAdd;
    this.tvClickNum = tvClickNum;
    this.tvCollectAdd = tvCollectAdd;
    this.tvCollectNum = tvCollectNum;
    this.tvShowAdd = tvShowAdd;
    this.tvShowNum = tvShowNum;
  }

  /**
   * The implementation stores the handler, marks it dirty and requests a rebind; passing null
   * leaves the listeners attached but makes every tap a no-op.
   */
  public abstract void setClick(@Nullable SupplierHomeFragment.ProxyClick click);

  @Nullable
  public SupplierHomeFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentSupplierHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one; root and attachToRoot act
    // as in LayoutInflater.inflate, so with attachToRoot false the root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupplierHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_supplier_home and returns its binding cast to this type;
    // component may be null.
    return ViewDataBinding.<FragmentSupplierHomeBinding>inflateInternal(inflater, R.layout.fragment_supplier_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupplierHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is in no hierarchy and
    // the caller must add it, for example by returning it from onCreateView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupplierHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupplierHomeBinding>inflateInternal(inflater, R.layout.fragment_supplier_home, null, false, component);
  }

  public static FragmentSupplierHomeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_supplier_home instead of inflating a new one,
    // using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSupplierHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this class.
    return (FragmentSupplierHomeBinding)bind(component, view, R.layout.fragment_supplier_home);
  }
}
