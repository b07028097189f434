/*
 * Chooses the binding class for three layouts. getDataBinder translates the layout id to a local
 * number from 1 to 3. It then requires the root view's tag to equal that layout's expected string
 * and builds the matching binding, while unknown layouts return null. getLayoutId runs the reverse
 * lookup from tag to layout id, and convertBrIdToString knows only the id 0.
 */
package com.belromex.modulesliveanchor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belromex.modulesliveanchor.databinding.ActivityCreateLiveAnchorBindingImpl;
import com.belromex.modulesliveanchor.databinding.ActivityMslaLiveManagerBindingImpl;
import com.belromex.modulesliveanchor.databinding.FragmentMsaLiveStatusBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and root-view tags to its binding classes. Layouts of other
 * modules are left to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbers start at 1 because SparseIntArray.get returns 0 for an absent key, which could not be
   * told apart from a real layout numbered 0.
   */
  private static final int LAYOUT_ACTIVITYCREATELIVEANCHOR = 1;

  private static final int LAYOUT_ACTIVITYMSLALIVEMANAGER = 2;

  private static final int LAYOUT_FRAGMENTMSALIVESTATUS = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_live_anchor, LAYOUT_ACTIVITYCREATELIVEANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msla_live_manager, LAYOUT_ACTIVITYMSLALIVEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msa_live_status, LAYOUT_FRAGMENTMSALIVESTATUS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_msla_live_manager gives 2, so the tag must be
    // layout/activity_msla_live_manager_0 and ActivityMslaLiveManagerBindingImpl is built.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root without a tag cannot be matched to a layout, so it fails before the switch.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATELIVEANCHOR: {
          if ("layout/activity_create_live_anchor_0".equals(tag)) {
            return new ActivityCreateLiveAnchorBindingImpl(component, view);
          }
          // The tag of another layout on this root, for example layout/fragment_msa_live_status_0,
          // lands here.
          throw new IllegalArgumentException("The tag for activity_create_live_anchor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSLALIVEMANAGER: {
          if ("layout/activity_msla_live_manager_0".equals(tag)) {
            return new ActivityMslaLiveManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msla_live_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMSALIVESTATUS: {
          if ("layout/fragment_msa_live_status_0".equals(tag)) {
            return new FragmentMsaLiveStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msa_live_status is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the three layouts is built from several root views, so every path here returns null
    // after the tag check.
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

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 yields null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list of three mappers is returned on each call, and the capacity matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belromex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built the first time convertBrIdToString touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Filled with the same three tag strings that getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_create_live_anchor_0", R.layout.activity_create_live_anchor);
      sKeys.put("layout/activity_msla_live_manager_0", R.layout.activity_msla_live_manager);
      sKeys.put("layout/fragment_msa_live_status_0", R.layout.fragment_msa_live_status);
    }
  }
}
