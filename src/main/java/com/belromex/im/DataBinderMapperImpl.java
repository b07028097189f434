/*
 * Resolves data binding requests for this module's six layouts. A static SparseIntArray maps each
 * R.layout id to a small local number. getDataBinder switches on that number, checks the root
 * view's tag against the string expected for that layout and builds the matching BindingImpl.
 * getLayoutId goes the other way, from tag to layout id, and convertBrIdToString names the BR ids.
 * Ids that are not in the table fall through to null.
 */
package com.belromex.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belromex.im.databinding.ActivityChooseTeamMemberBindingImpl;
import com.belromex.im.databinding.ActivityIMChatBindingImpl;
import com.belromex.im.databinding.ActivityNoticeActiveBindingImpl;
import com.belromex.im.databinding.ActivityNoticeSystemBindingImpl;
import com.belromex.im.databinding.ActivityStoreInfoBindingImpl;
import com.belromex.im.databinding.FragmentIMMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and root-view tags to its binding classes. Layouts of other
 * modules are left to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder treats as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYCHOOSETEAMMEMBER = 1;

  private static final int LAYOUT_ACTIVITYIMCHAT = 2;

  private static final int LAYOUT_ACTIVITYNOTICEACTIVE = 3;

  private static final int LAYOUT_ACTIVITYNOTICESYSTEM = 4;

  private static final int LAYOUT_ACTIVITYSTOREINFO = 5;

  private static final int LAYOUT_FRAGMENTIMMAIN = 6;

  /**
   * Sized for the six layouts put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_team_member, LAYOUT_ACTIVITYCHOOSETEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_i_m_chat, LAYOUT_ACTIVITYIMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_active, LAYOUT_ACTIVITYNOTICEACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_system, LAYOUT_ACTIVITYNOTICESYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_info, LAYOUT_ACTIVITYSTOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_i_m_main, LAYOUT_FRAGMENTIMMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent, so get gives 0, the branch is skipped
    // and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // ActivityChooseTeamMemberBindingImpl and ActivityIMChatBindingImpl clear this tag with
      // setTag(null) once they are built, so a root they have already bound carries no tag when it
      // comes back here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHOOSETEAMMEMBER: {
          // The match is exact; a view from another layout passed with this id throws
          // IllegalArgumentException, and the message names the tag it received.
          if ("layout/activity_choose_team_member_0".equals(tag)) {
            return new ActivityChooseTeamMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_team_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMCHAT: {
          if ("layout/activity_i_m_chat_0".equals(tag)) {
            return new ActivityIMChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_i_m_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICEACTIVE: {
          if ("layout/activity_notice_active_0".equals(tag)) {
            return new ActivityNoticeActiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_active is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICESYSTEM: {
          if ("layout/activity_notice_system_0".equals(tag)) {
            return new ActivityNoticeSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_system is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOREINFO: {
          if ("layout/activity_store_info_0".equals(tag)) {
            return new ActivityStoreInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMMAIN: {
          if ("layout/fragment_i_m_main_0".equals(tag)) {
            return new FragmentIMMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_i_m_main is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the id.
    return null;
  }

  /**
   * The variant that receives several top views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // None of the six layouts has a case here, so for a known id only the first view's tag is
    // checked, and the method still returns null.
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
    // Example: layout/activity_i_m_chat_0 maps to R.layout.activity_i_m_chat; an unknown tag gives
    // 0, as a null tag does above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids that are not listed come back null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 for the three mappers below; each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belromex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its table is built on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0, _all, stands for every property; 1 is the click variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
    }
  }

  /**
   * Its keys are the same tag strings that getDataBinder compares, so both tables must change
   * together when a layout is added or renamed.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_choose_team_member_0", R.layout.activity_choose_team_member);
      sKeys.put("layout/activity_i_m_chat_0", R.layout.activity_i_m_chat);
      sKeys.put("layout/activity_notice_active_0", R.layout.activity_notice_active);
      sKeys.put("layout/activity_notice_system_0", R.layout.activity_notice_system);
      sKeys.put("layout/activity_store_info_0", R.layout.activity_store_info);
      sKeys.put("layout/fragment_i_m_main_0", R.layout.fragment_i_m_main);
    }
  }
}
