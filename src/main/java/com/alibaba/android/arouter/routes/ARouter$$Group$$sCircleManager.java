/*
 * Registers three activity routes of the sCircleManager group in the router's path table, one
 * atlas entry per path, so navigating by path string resolves to the target activity class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.scirclemanager.ui.CircleLikeListActivity;
import com.belromex.scirclemanager.ui.SCircleManagerMainActivity;
import com.belromex.scirclemanager.ui.SSelectProductActivity;

import java.util.Map;

public class ARouter$$Group$$sCircleManager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case, while the RouteMeta carries the lowercase path and group;
    // lookups must use the key exactly as written. A null map means no parameter types are
    // declared for this route.
    atlas.put("/sCircleManager/circleManager", RouteMeta.build(RouteType.ACTIVITY, SCircleManagerMainActivity.class, "/scirclemanager/circlemanager", "scirclemanager", null, -1, Integer.MIN_VALUE));
    atlas.put("/sCircleManager/circleManager/like", RouteMeta.build(RouteType.ACTIVITY, CircleLikeListActivity.class, "/scirclemanager/circlemanager/like", "scirclemanager", null, -1, Integer.MIN_VALUE));
    atlas.put("/sCircleManager/circleManager/select", RouteMeta.build(RouteType.ACTIVITY, SSelectProductActivity.class, "/scirclemanager/circlemanager/select", "scirclemanager", null, -1, Integer.MIN_VALUE));
  }
}
