/*
 * Resolves this module's five layouts to their binding classes, and root tags back to layout ids.
 * getDataBinder turns an R.layout id into a local index 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP.
 * It then builds the Impl only if the root view's tag equals that layout's expected string
 * exactly. getLayoutId inverts the tag map, convertBrIdToString knows only id 0, and
 * collectDependencies lists three more mappers. Nothing in the class writes to the lookups after
 * their static blocks.
 */
package com.belromex.sstoremanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belromex.sstoremanager.databinding.ActivitySShopDecorationBindingImpl;
import com.belromex.sstoremanager.databinding.ActivitySStoreEditProductKindBindingImpl;
import com.belromex.sstoremanager.databinding.ActivitySStoreManagerMainBindingImpl;
import com.belromex.sstoremanager.databinding.ActivitySStoreProductKindBindingImpl;
import com.belromex.sstoremanager.databinding.ActivitySStoreProductKindBindProductListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and root-view tags to its binding classes. Layouts of other
 * modules are left to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 5 with none at 0. SparseIntArray.get returns 0 for an absent key,
   * and 0 marks a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYSSHOPDECORATION = 1;

  private static final int LAYOUT_ACTIVITYSSTOREEDITPRODUCTKIND = 2;

  private static final int LAYOUT_ACTIVITYSSTOREMANAGERMAIN = 3;

  private static final int LAYOUT_ACTIVITYSSTOREPRODUCTKIND = 4;

  private static final int LAYOUT_ACTIVITYSSTOREPRODUCTKINDBINDPRODUCTLIST = 5;

  /**
   * Keyed by R.layout id. The capacity of 5 matches the five entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_shop_decoration, LAYOUT_ACTIVITYSSHOPDECORATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_store_edit_product_kind, LAYOUT_ACTIVITYSSTOREEDITPRODUCTKIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_store_manager_main, LAYOUT_ACTIVITYSSTOREMANAGERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_store_product_kind, LAYOUT_ACTIVITYSSTOREPRODUCTKIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_store_product_kind_bind_product_list, LAYOUT_ACTIVITYSSTOREPRODUCTKINDBINDPRODUCTLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_s_store_product_kind maps to 4. An id from another module maps to
    // the default 0 and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for a layout owned here, and a null tag is rejected before the
      // switch.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact string. Example: local index 2 with a root tagged
      // layout/activity_s_store_manager_main_0 throws IllegalArgumentException, because only
      // layout/activity_s_store_edit_product_kind_0 is accepted for it.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSSHOPDECORATION: {
          if ("layout/activity_s_shop_decoration_0".equals(tag)) {
            return new ActivitySShopDecorationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_shop_decoration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSSTOREEDITPRODUCTKIND: {
          if ("layout/activity_s_store_edit_product_kind_0".equals(tag)) {
            return new ActivitySStoreEditProductKindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_store_edit_product_kind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSSTOREMANAGERMAIN: {
          if ("layout/activity_s_store_manager_main_0".equals(tag)) {
            return new ActivitySStoreManagerMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_store_manager_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSSTOREPRODUCTKIND: {
          if ("layout/activity_s_store_product_kind_0".equals(tag)) {
            return new ActivitySStoreProductKindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_store_product_kind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSSTOREPRODUCTKINDBINDPRODUCTLIST: {
          if ("layout/activity_s_store_product_kind_bind_product_list_0".equals(tag)) {
            return new ActivitySStoreProductKindBindProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_store_product_kind_bind_product_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Every listed id either returns
    // a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Takes the several root views of one layout. A null or empty array returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only views[0] is checked, and only for a listed layout. No binding is constructed here, so
    // every call that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Inverse of getDataBinder's tag check. Example: layout/activity_s_shop_decoration_0 gives
    // R.layout.activity_s_shop_decoration, while an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields "_all" for 0 and null for any other id, as SparseArray.get returns null for an absent
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, sized for the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belromex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder: Java initializes this class, and so fills sKeys, only when convertBrIdToString
   * first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Likewise filled on first use by getLayoutId. Each key is the exact tag string that
   * getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_s_shop_decoration_0", R.layout.activity_s_shop_decoration);
      sKeys.put("layout/activity_s_store_edit_product_kind_0", R.layout.activity_s_store_edit_product_kind);
      sKeys.put("layout/activity_s_store_manager_main_0", R.layout.activity_s_store_manager_main);
      sKeys.put("layout/activity_s_store_product_kind_0", R.layout.activity_s_store_product_kind);
      sKeys.put("layout/activity_s_store_product_kind_bind_product_list_0", R.layout.activity_s_store_product_kind_bind_product_list);
    }
  }
}
