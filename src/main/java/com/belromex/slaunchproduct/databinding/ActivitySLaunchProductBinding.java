/*
 * Abstract binding for the launch-product layout. It exposes each id-bearing view as a public
 * final field, so screen code can reach widgets directly. All inflate overloads end in
 * inflateInternal with the activity_s_launch_product layout, and bind wraps a view already
 * inflated from it. The overloads without a component argument pass DataBindingUtil's default
 * component. A concrete subclass supplies the view instances through the protected constructor,
 * which does nothing but assign them.
 */
package com.belromex.slaunchproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.belromex.slaunchproduct.R;

public abstract class ActivitySLaunchProductBinding extends ViewDataBinding {
  @NonNull
  public final EditText etMinimum;

  @NonNull
  public final FrameLayout flMinimum;

  @NonNull
  public final Button slpBtnGoStore;

  @NonNull
  public final Button slpBtnLaunchNow;

  @NonNull
  public final Button slpBtnSaveProduct;

  @NonNull
  public final EditText slpEdItemNo;

  @NonNull
  public final EditText slpEdProductDes;

  @NonNull
  public final EditText slpEdProductName;

  @NonNull
  public final EditText slpEdProductPrice;

  @NonNull
  public final FrameLayout slpFlBottomContent;

  @NonNull
  public final FrameLayout slpFlBrandContent;

  @NonNull
  public final FrameLayout slpFlDesignContent;

  @NonNull
  public final FrameLayout slpFlItemNo;

  @NonNull
  public final FrameLayout slpFlLivePicContent;

  @NonNull
  public final FrameLayout slpFlMaterialsContent;

  @NonNull
  public final FrameLayout slpFlOpenPriceContent;

  @NonNull
  public final FrameLayout slpFlProductKindContent;

  @NonNull
  public final FrameLayout slpFlProductLabelContent;

  @NonNull
  public final FrameLayout slpFlProductPriceContent;

  @NonNull
  public final FrameLayout slpFlSpecificationContent;

  @NonNull
  public final FrameLayout slpFlVipContent;

  @NonNull
  public final ImageButton slpIvVideoDelete;

  @NonNull
  public final ImageView slpIvVideoEmpty;

  @NonNull
  public final ImageButton slpIvVideoPlay;

  @NonNull
  public final LinearLayout slpLlBottomNewBtnContent;

  @NonNull
  public final LinearLayout slpLlProductInfoContent;

  @NonNull
  public final LinearLayout slpLlVideoContent;

  @NonNull
  public final RecyclerView slpRvProductPic;

  @NonNull
  public final SwitchCompat slpSwOpenPrice;

  @NonNull
  public final SwitchCompat slpSwVip;

  /**
   * These three TabItem fields and slpTlProductType come from the same tab group in the layout.
   * Screen code reads the selected tab through the TabLayout rather than through these items.
   */
  @NonNull
  public final TabItem slpTabAdvance;

  @NonNull
  public final TabItem slpTabOrder;

  @NonNull
  public final TabItem slpTabStock;

  @NonNull
  public final TabLayout slpTlProductType;

  @NonNull
  public final TextView slpTxtBrand;

  @NonNull
  public final TextView slpTxtDesign;

  @NonNull
  public final TextView slpTxtLivePic;

  @NonNull
  public final TextView slpTxtMaterials;

  @NonNull
  public final TextView slpTxtProductDesCount;

  @NonNull
  public final TextView slpTxtProductKind;

  @NonNull
  public final TextView slpTxtProductLabel;

  @NonNull
  public final TextView slpTxtProductNameCount;

  @NonNull
  public final TextView slpTxtSpecification;

  /**
   * The field name follows the raw textView4 id in the layout, so renaming that id renames this
   * field.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount tells the superclass how many observable fields the subclass tracks. The view
   * arguments arrive in alphabetical order of field name, and each must be the instance mapped for
   * its id, because the final fields cannot be reassigned later.
   */
  protected ActivitySLaunchProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMinimum, FrameLayout flMinimum, Button slpBtnGoStore, Button slpBtnLaunchNow,
      Button slpBtnSaveProduct, EditText slpEdItemNo, EditText slpEdProductDes,
      EditText slpEdProductName, EditText slpEdProductPrice, FrameLayout slpFlBottomContent,
      FrameLayout slpFlBrandContent, FrameLayout slpFlDesignContent, FrameLayout slpFlItemNo,
      FrameLayout slpFlLivePicContent, FrameLayout slpFlMaterialsContent,
      FrameLayout slpFlOpenPriceContent, FrameLayout slpFlProductKindContent,
      FrameLayout slpFlProductLabelContent, FrameLayout slpFlProductPriceContent,
      FrameLayout slpFlSpecificationContent, FrameLayout slpFlVipContent, ImageButton slpIvVideoDelete,
      ImageView slpIvVideoEmpty, ImageButton slpIvVideoPlay, LinearLayout slpLlBottomNewBtnContent,
      LinearLayout slpLlProductInfoContent, LinearLayout slpLlVideoContent,
      RecyclerView slpRvProductPic, SwitchCompat slpSwOpenPrice, SwitchCompat slpSwVip,
      TabItem slpTabAdvance, TabItem slpTabOrder, TabItem slpTabStock, TabLayout slpTlProductType,
      TextView slpTxtBrand, TextView slpTxtDesign, TextView slpTxtLivePic,
      TextView slpTxtMaterials, TextView slpTxtProductDesCount, TextView slpTxtProductKind,
      TextView slpTxtProductLabel, TextView slpTxtProductNameCount, TextView slpTxtSpecification,
      TextView textView4, Toolbar toolbar) {
    // The superclass stores the component and root, and sizes its observable-listener storage from
    // _localFieldCount before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etMinimum = etMinimum;
    this.flMinimum = flMinimum;
    this.slpBtnGoStore = slpBtnGoStore;
    this.slpBtnLaunchNow = slpBtnLaunchNow;
    this.slpBtnSaveProduct = slpBtnSaveProduct;
    this.slpEdItemNo = slpEdItemNo;
    this.slpEdProductDes = slpEdProductDes;
    this.slpEdProductName = slpEdProductName;
    this.slpEdProductPrice = slpEdProductPrice;
    this.slpFlBottomContent = slpFlBottomContent;
    this.slpFlBrandContent = slpFlBrandContent;
    this.slpFlDesignContent = slpFlDesignContent;
    this.slpFlItemNo = slpFlItemNo;
    this.slpFlLivePicContent = slpFlLivePicContent;
    this.slpFlMaterialsContent = slpFlMaterialsContent;
    this.slpFlOpenPriceContent = slpFlOpenPriceContent;
    this.slpFlProductKindContent = slpFlProductKindContent;
    this.slpFlProductLabelContent = slpFlProductLabelContent;
    this.slpFlProductPriceContent = slpFlProductPriceContent;
    this.slpFlSpecificationContent = slpFlSpecificationContent;
    this.slpFlVipContent = slpFlVipContent;
    this.slpIvVideoDelete = slpIvVideoDelete;
    this.slpIvVideoEmpty = slpIvVideoEmpty;
    this.slpIvVideoPlay = slpIvVideoPlay;
    this.slpLlBottomNewBtnContent = slpLlBottomNewBtnContent;
    this.slpLlProductInfoContent = slpLlProductInfoContent;
    this.slpLlVideoContent = slpLlVideoContent;
    this.slpRvProductPic = slpRvProductPic;
    this.slpSwOpenPrice = slpSwOpenPrice;
    this.slpSwVip = slpSwVip;
    this.slpTabAdvance = slpTabAdvance;
    this.slpTabOrder = slpTabOrder;
    this.slpTabStock = slpTabStock;
    this.slpTlProductType = slpTlProductType;
    this.slpTxtBrand = slpTxtBrand;
    this.slpTxtDesign = slpTxtDesign;
    this.slpTxtLivePic = slpTxtLivePic;
    this.slpTxtMaterials = slpTxtMaterials;
    this.slpTxtProductDesCount = slpTxtProductDesCount;
    this.slpTxtProductKind = slpTxtProductKind;
    this.slpTxtProductLabel = slpTxtProductLabel;
    this.slpTxtProductNameCount = slpTxtProductNameCount;
    this.slpTxtSpecification = slpTxtSpecification;
    this.textView4 = textView4;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySLaunchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySLaunchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySLaunchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates through DataBindingUtil and returns the binding registered for this
    // layout id. The unchecked cast to the type parameter holds because the id is fixed to
    // activity_s_launch_product.
    return ViewDataBinding.<ActivitySLaunchProductBinding>inflateInternal(inflater, R.layout.activity_s_launch_product, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivitySLaunchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<ActivitySLaunchProductBinding>inflateInternal(inflater, R.layout.activity_s_launch_product, null, false, bindingComponent);
  }

  /**
   * Used for a view already inflated from this layout, such as an activity's content view. The
   * default component is passed on.
   */
  public static ActivitySLaunchProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySLaunchProductBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The binding is looked up by layout id. A view inflated from another layout makes either that
    // lookup or this cast fail.
    return (ActivitySLaunchProductBinding)bind(bindingComponent, view, R.layout.activity_s_launch_product);
  }
}
