/*
 * Registers the sTeamManager group's single activity route, /sTeamManager/teamManager, with no
 * declared parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.steammanager.ui.STeamManagerMainActivity;

import java.util.Map;

public class ARouter$$Group$$sTeamManager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group string passed here, steammanager, is the lowercase form of the key's first
    // segment.
    atlas.put("/sTeamManager/teamManager", RouteMeta.build(RouteType.ACTIVITY, STeamManagerMainActivity.class, "/steammanager/teammanager", "steammanager", null, -1, Integer.MIN_VALUE));
  }
}
