/*
 * Registers the share group's two activity routes, /share/share and /share/share/list, neither
 * with declared parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.share.ui.PhotoShareActivity;
import com.belromex.share.ui.ShareListActivity;

import java.util.Map;

public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and stored path match because the group name is already lowercase. The list route is a
    // separate key, not a child found by prefix.
    atlas.put("/share/share", RouteMeta.build(RouteType.ACTIVITY, PhotoShareActivity.class, "/share/share", "share", null, -1, Integer.MIN_VALUE));
    atlas.put("/share/share/list", RouteMeta.build(RouteType.ACTIVITY, ShareListActivity.class, "/share/share/list", "share", null, -1, Integer.MIN_VALUE));
  }
}
