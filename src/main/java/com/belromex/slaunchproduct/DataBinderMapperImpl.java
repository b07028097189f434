/*
 * Turns a layout resource id and an inflated root view into the matching binding class for this
 * module's nine screens. The layout id is first mapped through a small private table to a local
 * case number. The view's tag string must then equal that layout's expected tag, or construction
 * fails. Reverse lookups go from tag to layout id and from variable id to name, each through a
 * holder class loaded on first use. Mappers of other modules are listed as dependencies for
 * lookups this one does not cover.
 */
package com.belromex.slaunchproduct;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belromex.slaunchproduct.databinding.ActivitySDesignFeatureBindingImpl;
import com.belromex.slaunchproduct.databinding.ActivitySGetLivePicBindingImpl;
import com.belromex.slaunchproduct.databinding.ActivitySGetProductLabelBindingImpl;
import com.belromex.slaunchproduct.databinding.ActivitySLaunchProductBindingImpl;
import com.belromex.slaunchproduct.databinding.ActivitySProductSizeTableBindingImpl;
import com.belromex.slaunchproduct.databinding.ActivitySProductSpecificationBindingImpl;
import com.belromex.slaunchproduct.databinding.ActivitySSearchBrandBindingImpl;
import com.belromex.slaunchproduct.databinding.ActivitySSearchMaterialsBindingImpl;
import com.belromex.slaunchproduct.databinding.ActivitySSearchProductKindBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because 0 is what the lookup table returns for an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIVITYSDESIGNFEATURE = 1;

  private static final int LAYOUT_ACTIVITYSGETLIVEPIC = 2;

  private static final int LAYOUT_ACTIVITYSGETPRODUCTLABEL = 3;

  private static final int LAYOUT_ACTIVITYSLAUNCHPRODUCT = 4;

  private static final int LAYOUT_ACTIVITYSPRODUCTSIZETABLE = 5;

  private static final int LAYOUT_ACTIVITYSPRODUCTSPECIFICATION = 6;

  private static final int LAYOUT_ACTIVITYSSEARCHBRAND = 7;

  private static final int LAYOUT_ACTIVITYSSEARCHMATERIALS = 8;

  private static final int LAYOUT_ACTIVITYSSEARCHPRODUCTKIND = 9;

  /**
   * Maps each R.layout id to its local case number, sized 9 for the nine entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_design_feature, LAYOUT_ACTIVITYSDESIGNFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_get_live_pic, LAYOUT_ACTIVITYSGETLIVEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_get_product_label, LAYOUT_ACTIVITYSGETPRODUCTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_launch_product, LAYOUT_ACTIVITYSLAUNCHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_product_size_table, LAYOUT_ACTIVITYSPRODUCTSIZETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_product_specification, LAYOUT_ACTIVITYSPRODUCTSPECIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_search_brand, LAYOUT_ACTIVITYSSEARCHBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_search_materials, LAYOUT_ACTIVITYSSEARCHMATERIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_search_product_kind, LAYOUT_ACTIVITYSSEARCHPRODUCTKIND);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so a layout from another module skips the
    // switch and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout file the view came from. Without it the view cannot be checked,
      // so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, and the table only holds case numbers 1 to
      // 9, so no known layout falls through to the return below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSDESIGNFEATURE: {
          // Example: a view from activity_s_design_feature carrying the tag
          // "layout/activity_s_design_feature_0" gets an ActivitySDesignFeatureBindingImpl; any
          // other tag throws.
          if ("layout/activity_s_design_feature_0".equals(tag)) {
            return new ActivitySDesignFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_design_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSGETLIVEPIC: {
          if ("layout/activity_s_get_live_pic_0".equals(tag)) {
            return new ActivitySGetLivePicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_get_live_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSGETPRODUCTLABEL: {
          if ("layout/activity_s_get_product_label_0".equals(tag)) {
            return new ActivitySGetProductLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_get_product_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSLAUNCHPRODUCT: {
          if ("layout/activity_s_launch_product_0".equals(tag)) {
            return new ActivitySLaunchProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_launch_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPRODUCTSIZETABLE: {
          if ("layout/activity_s_product_size_table_0".equals(tag)) {
            return new ActivitySProductSizeTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_product_size_table is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPRODUCTSPECIFICATION: {
          if ("layout/activity_s_product_specification_0".equals(tag)) {
            return new ActivitySProductSpecificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_product_specification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSSEARCHBRAND: {
          if ("layout/activity_s_search_brand_0".equals(tag)) {
            return new ActivitySSearchBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_search_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSSEARCHMATERIALS: {
          if ("layout/activity_s_search_materials_0".equals(tag)) {
            return new ActivitySSearchMaterialsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_search_materials is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSSEARCHPRODUCTKIND: {
          if ("layout/activity_s_search_product_kind_0".equals(tag)) {
            return new ActivitySSearchProductKindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_search_product_kind is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from the table, in which case the caller gets null.
    return null;
  }

  /**
   * Multi-view variant: returns null for a null or empty array. For a known layout it only demands
   * a tag on the first view and then also returns null, so no layout here yields a binding through
   * this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a layout tag back to its layout id, giving 0 for null or an unrecognised tag. Example:
   * "layout/activity_s_search_brand_0" gives R.layout.activity_s_search_brand.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access loads InnerLayoutIdLookup, so its map is built only when a tag lookup is
    // actually needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a variable id. SparseArray.get gives null for ids not stored, which covers
   * every id except 0.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the data-binding base adapters and of two other modules as dependencies
   * for lookups this mapper cannot answer. A new list of fresh mapper instances is built on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belromex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the single name for id 0. The nested class is initialised on first use, that is, on the
   * first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Its keys are the same tag strings that getDataBinder compares against, so a tag accepted there
   * maps back here to the same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_s_design_feature_0", R.layout.activity_s_design_feature);
      sKeys.put("layout/activity_s_get_live_pic_0", R.layout.activity_s_get_live_pic);
      sKeys.put("layout/activity_s_get_product_label_0", R.layout.activity_s_get_product_label);
      sKeys.put("layout/activity_s_launch_product_0", R.layout.activity_s_launch_product);
      sKeys.put("layout/activity_s_product_size_table_0", R.layout.activity_s_product_size_table);
      sKeys.put("layout/activity_s_product_specification_0", R.layout.activity_s_product_specification);
      sKeys.put("layout/activity_s_search_brand_0", R.layout.activity_s_search_brand);
      sKeys.put("layout/activity_s_search_materials_0", R.layout.activity_s_search_materials);
      sKeys.put("layout/activity_s_search_product_kind_0", R.layout.activity_s_search_product_kind);
    }
  }
}
