/*
 * Turns a layout resource id, plus the tag on that layout's root view, into the matching binding
 * object for the four store fragment layouts. It also turns a root tag string back into a layout
 * id. Layout ids are first mapped through INTERNAL_LAYOUT_ID_LOOKUP to small local constants so
 * that getDataBinder can switch on them, and the tag is then checked against the one string each
 * root carries. Two nested holder classes keep the tag-to-layout map and the variable-name table,
 * and they are initialised only on first use.
 */
package com.belromex.store;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belromex.store.databinding.FragmentStoreMainBindingImpl;
import com.belromex.store.databinding.FragmentStoreProductBindingImpl;
import com.belromex.store.databinding.FragmentStoreSummaryBindingImpl;
import com.belromex.store.databinding.FragmentStoreVipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and root-view tags to its binding classes. Layouts of other
 * modules are left to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these four.
   */
  private static final int LAYOUT_FRAGMENTSTOREMAIN = 1;

  private static final int LAYOUT_FRAGMENTSTOREPRODUCT = 2;

  private static final int LAYOUT_FRAGMENTSTORESUMMARY = 3;

  private static final int LAYOUT_FRAGMENTSTOREVIP = 4;

  /**
   * The capacity of 4 matches the four put calls below; adding more entries would just grow the
   * array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_main, LAYOUT_FRAGMENTSTOREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_product, LAYOUT_FRAGMENTSTOREPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_summary, LAYOUT_FRAGMENTSTORESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_vip, LAYOUT_FRAGMENTSTOREVIP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id from another module is absent, so get yields 0, the if is skipped and null is
    // returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag cannot be matched, so this throws rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSTOREMAIN: {
          // Putting the literal first keeps equals safe on any tag object; a different tag throws
          // instead of building a binding.
          if ("layout/fragment_store_main_0".equals(tag)) {
            return new FragmentStoreMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOREPRODUCT: {
          if ("layout/fragment_store_product_0".equals(tag)) {
            return new FragmentStoreProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORESUMMARY: {
          if ("layout/fragment_store_summary_0".equals(tag)) {
            return new FragmentStoreSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOREVIP: {
          if ("layout/fragment_store_vip_0".equals(tag)) {
            return new FragmentStoreVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_vip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the lookup, because each known layout either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // None of the four layouts has a multi-view binding, so only a missing tag on views[0] throws,
    // and every other case returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: returns 0 for a null or unknown tag, so callers can treat 0 as no
   * match.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_store_vip_0" gives R.layout.fragment_store_vip, while
    // "layout/fragment_store_vip_1" is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 returns null, since the table holds only the entry for 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding three mappers in the order they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belromex.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys are the exact tag strings tested in getDataBinder, so both places must change
   * together when a layout is added or renamed.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_store_main_0", R.layout.fragment_store_main);
      sKeys.put("layout/fragment_store_product_0", R.layout.fragment_store_product);
      sKeys.put("layout/fragment_store_summary_0", R.layout.fragment_store_summary);
      sKeys.put("layout/fragment_store_vip_0", R.layout.fragment_store_vip);
    }
  }
}
