/*
 * Picks which binding class to build for a view inflated from one of this module's layouts. A
 * layout id is first translated to a small local code, then the root view's tag is compared with
 * the single tag expected for that layout before the matching BindingImpl is created. The reverse
 * lookups turn a tag string back into a layout id and a bindable id into its name. All tables are
 * static and filled once, so every instance shares them.
 */
package com.belromex.steammanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belromex.steammanager.databinding.ActivitySAddMemberBindingImpl;
import com.belromex.steammanager.databinding.ActivitySAuthManagerBindingImpl;
import com.belromex.steammanager.databinding.ActivitySEditRoleBindingImpl;
import com.belromex.steammanager.databinding.ActivitySMemberListBindingImpl;
import com.belromex.steammanager.databinding.ActivitySTeamManagerMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and root-view tags to its binding classes. Layouts of other
 * modules are left to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 5 because SparseIntArray.get returns 0 for a missing key, so 0 has
   * to mean that the layout does not belong to this table.
   */
  private static final int LAYOUT_ACTIVITYSADDMEMBER = 1;

  private static final int LAYOUT_ACTIVITYSAUTHMANAGER = 2;

  private static final int LAYOUT_ACTIVITYSEDITROLE = 3;

  private static final int LAYOUT_ACTIVITYSMEMBERLIST = 4;

  private static final int LAYOUT_ACTIVITYSTEAMMANAGERMAIN = 5;

  /**
   * Keyed by R.layout id and valued by the local codes above, with room for the five layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_add_member, LAYOUT_ACTIVITYSADDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_auth_manager, LAYOUT_ACTIVITYSAUTHMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_edit_role, LAYOUT_ACTIVITYSEDITROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_member_list, LAYOUT_ACTIVITYSMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_team_manager_main, LAYOUT_ACTIVITYSTEAMMANAGERMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_s_edit_role gives 3 and selects the edit-role case; an id
    // that is not in the table gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from a known layout that has no tag cannot be matched, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSADDMEMBER: {
          // Only this exact string is accepted; calling equals on the literal also returns false
          // for a tag that is not a String.
          if ("layout/activity_s_add_member_0".equals(tag)) {
            return new ActivitySAddMemberBindingImpl(component, view);
          }
          // A known layout with any other tag throws rather than returning null, so the call fails
          // at this point.
          throw new IllegalArgumentException("The tag for activity_s_add_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAUTHMANAGER: {
          if ("layout/activity_s_auth_manager_0".equals(tag)) {
            return new ActivitySAuthManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_auth_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEDITROLE: {
          if ("layout/activity_s_edit_role_0".equals(tag)) {
            return new ActivitySEditRoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_edit_role is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMEMBERLIST: {
          if ("layout/activity_s_member_list_0".equals(tag)) {
            return new ActivitySMemberListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTEAMMANAGERMAIN: {
          if ("layout/activity_s_team_manager_main_0".equals(tag)) {
            return new ActivitySTeamManagerMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_team_manager_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout in the table, the only effect is the null-tag check; every path through this
    // overload ends in null or that exception.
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
    // "layout/activity_s_member_list_0" gives R.layout.activity_s_member_list; an unknown tag
    // gives 0, the same result as null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of three new mappers, from androidx's base adapters,
    // com.chad.library and com.belromex.base.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belromex.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Because this sits in a nested class, its table is built the first time convertBrIdToString
     * touches it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Built on the first getLayoutId call; its keys are the same tag literals the switch in
     * getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_s_add_member_0", R.layout.activity_s_add_member);
      sKeys.put("layout/activity_s_auth_manager_0", R.layout.activity_s_auth_manager);
      sKeys.put("layout/activity_s_edit_role_0", R.layout.activity_s_edit_role);
      sKeys.put("layout/activity_s_member_list_0", R.layout.activity_s_member_list);
      sKeys.put("layout/activity_s_team_manager_main_0", R.layout.activity_s_team_manager_main);
    }
  }
}
