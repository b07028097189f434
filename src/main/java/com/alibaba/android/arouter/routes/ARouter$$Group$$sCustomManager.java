/*
 * Adds the two activity routes of the sCustomManager group to the atlas map passed in by the
 * router.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.scustommananger.ui.CustomInfoActivity;
import com.belromex.scustommananger.ui.SCustomManagerMainActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$sCustomManager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sCustomManager/customInfo", RouteMeta.build(RouteType.ACTIVITY, CustomInfoActivity.class, "/scustommanager/custominfo", "scustommanager", null, -1, Integer.MIN_VALUE));
    // The anonymous HashMap is filled in its instance initializer and maps each extra name to a
    // type code: currentPage gets 8 and isSelectMode gets 0. A new map is built on each loadInto
    // call.
    atlas.put("/sCustomManager/customManager", RouteMeta.build(RouteType.ACTIVITY, SCustomManagerMainActivity.class, "/scustommanager/custommanager", "scustommanager", new HashMap<String, Integer>() {{put("currentPage", 8); put("isSelectMode", 0); }}, -1, Integer.MIN_VALUE));
  }
}
