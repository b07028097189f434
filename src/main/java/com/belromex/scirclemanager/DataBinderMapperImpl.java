package com.belromex.scirclemanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belromex.scirclemanager.databinding.ActivitySCircleManagerMainBindingImpl;
import com.belromex.scirclemanager.databinding.ActivitySPublishCircleBindingImpl;
import com.belromex.scirclemanager.databinding.ActivitySSelectProductBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and root-view tags to its binding classes. Layouts of other
 * modules are left to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYSCIRCLEMANAGERMAIN = 1;

  private static final int LAYOUT_ACTIVITYSPUBLISHCIRCLE = 2;

  private static final int LAYOUT_ACTIVITYSSELECTPRODUCT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_circle_manager_main, LAYOUT_ACTIVITYSCIRCLEMANAGERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_publish_circle, LAYOUT_ACTIVITYSPUBLISHCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_select_product, LAYOUT_ACTIVITYSSELECTPRODUCT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSCIRCLEMANAGERMAIN: {
          if ("layout/activity_s_circle_manager_main_0".equals(tag)) {
            return new ActivitySCircleManagerMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_circle_manager_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPUBLISHCIRCLE: {
          if ("layout/activity_s_publish_circle_0".equals(tag)) {
            return new ActivitySPublishCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_publish_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSSELECTPRODUCT: {
          if ("layout/activity_s_select_product_0".equals(tag)) {
            return new ActivitySSelectProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_select_product is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belromex.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_s_circle_manager_main_0", R.layout.activity_s_circle_manager_main);
      sKeys.put("layout/activity_s_publish_circle_0", R.layout.activity_s_publish_circle);
      sKeys.put("layout/activity_s_select_product_0", R.layout.activity_s_select_product);
    }
  }
}
