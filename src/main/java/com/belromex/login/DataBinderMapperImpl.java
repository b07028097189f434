/*
 * Maps this module's eight data-binding layouts to their binding classes. getDataBinder turns an
 * R.layout id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view
 * carries the matching "layout/<name>_0" tag, and builds the Impl for that layout. getLayoutId
 * goes the other way, from a tag string to a resource id, through InnerLayoutIdLookup, so both
 * tables and the switch must list the same layouts. collectDependencies adds the base adapters
 * mapper, and convertBrIdToString knows only the _all id.
 */
package com.belromex.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belromex.login.databinding.ActivityBAuthBindingImpl;
import com.belromex.login.databinding.ActivityChooseProductKindBindingImpl;
import com.belromex.login.databinding.ActivityLAuthBindingImpl;
import com.belromex.login.databinding.ActivityLoginMainBindingImpl;
import com.belromex.login.databinding.ActivityMAuthBindingImpl;
import com.belromex.login.databinding.ActivitySAuthBindingImpl;
import com.belromex.login.databinding.ActivityVerCodeBindingImpl;
import com.belromex.login.databinding.FragmentAssistAuthBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids must be unique and at least 1, because 0 is the "not found" result of the lookup.
   */
  private static final int LAYOUT_ACTIVITYBAUTH = 1;

  private static final int LAYOUT_ACTIVITYCHOOSEPRODUCTKIND = 2;

  private static final int LAYOUT_ACTIVITYLAUTH = 3;

  private static final int LAYOUT_ACTIVITYLOGINMAIN = 4;

  private static final int LAYOUT_ACTIVITYMAUTH = 5;

  private static final int LAYOUT_ACTIVITYSAUTH = 6;

  private static final int LAYOUT_ACTIVITYVERCODE = 7;

  private static final int LAYOUT_FRAGMENTASSISTAUTH = 8;

  /**
   * The capacity of 8 only sizes the array for the eight layouts. Adding a layout grows it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Keys are R.layout resource ids and values are the local switch ids. Every layout listed here
    // needs a case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_b_auth, LAYOUT_ACTIVITYBAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_product_kind, LAYOUT_ACTIVITYCHOOSEPRODUCTKIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_l_auth, LAYOUT_ACTIVITYLAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_main, LAYOUT_ACTIVITYLOGINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_m_auth, LAYOUT_ACTIVITYMAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_auth, LAYOUT_ACTIVITYSAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ver_code, LAYOUT_ACTIVITYVERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assist_auth, LAYOUT_FRAGMENTASSISTAUTH);
  }

  /**
   * Builds the binding for a single root view. It returns null only when layoutId is not one of
   * this module's layouts, and throws when the view's tag is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout from another module skips the
    // block and ends at null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, so every case shares the null check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.activity_ver_code maps to 7, and only the tag
      // "layout/activity_ver_code_0" yields ActivityVerCodeBindingImpl. Any other tag, including a
      // non-String one, throws IllegalArgumentException naming what was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBAUTH: {
          if ("layout/activity_b_auth_0".equals(tag)) {
            return new ActivityBAuthBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_b_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEPRODUCTKIND: {
          if ("layout/activity_choose_product_kind_0".equals(tag)) {
            return new ActivityChooseProductKindBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_product_kind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUTH: {
          if ("layout/activity_l_auth_0".equals(tag)) {
            return new ActivityLAuthBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_l_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINMAIN: {
          if ("layout/activity_login_main_0".equals(tag)) {
            return new ActivityLoginMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAUTH: {
          if ("layout/activity_m_auth_0".equals(tag)) {
            return new ActivityMAuthBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_m_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAUTH: {
          if ("layout/activity_s_auth_0".equals(tag)) {
            return new ActivitySAuthBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERCODE: {
          if ("layout/activity_ver_code_0".equals(tag)) {
            return new ActivityVerCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ver_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSISTAUTH: {
          if ("layout/fragment_assist_auth_0".equals(tag)) {
            return new FragmentAssistAuthBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assist_auth is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout id is unknown, since each local id from 1 to 8 has a
    // case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view has a tag, so this overload either
    // throws or returns null and never builds a binding.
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
    // 0 is the "no layout" answer, the same value returned below for an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing key from being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, and it gives "_all". Any other id yields null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the adapters library's mapper: no other module of the build has a binding this module uses.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in a nested class, so it is built only on first use of convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings checked in getDataBinder and values are R.layout ids, so this
     * is the inverse of that check. A tag missing here makes getLayoutId return 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_b_auth_0", R.layout.activity_b_auth);
      sKeys.put("layout/activity_choose_product_kind_0", R.layout.activity_choose_product_kind);
      sKeys.put("layout/activity_l_auth_0", R.layout.activity_l_auth);
      sKeys.put("layout/activity_login_main_0", R.layout.activity_login_main);
      sKeys.put("layout/activity_m_auth_0", R.layout.activity_m_auth);
      sKeys.put("layout/activity_s_auth_0", R.layout.activity_s_auth);
      sKeys.put("layout/activity_ver_code_0", R.layout.activity_ver_code);
      sKeys.put("layout/fragment_assist_auth_0", R.layout.fragment_assist_auth);
    }
  }
}
