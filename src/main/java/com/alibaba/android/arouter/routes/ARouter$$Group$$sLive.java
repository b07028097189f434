/*
 * Fills the atlas with the three activity routes of the sLive group, keyed by path. Each put
 * replaces any earlier entry under the same key, so each path must be unique within the map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.modulesliveanchor.ui.LiveManagerActivity;
import com.belromex.modulesliveanchor.ui.LiveProductListActivity;
import com.belromex.modulesliveanchor.ui.LivePublishAnchorActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$sLive implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sLive/liveManager", RouteMeta.build(RouteType.ACTIVITY, LiveManagerActivity.class, "/slive/livemanager", "slive", null, -1, Integer.MIN_VALUE));
    // Two extras are typed here: category_type with code 3, the same code typeId and searchType
    // get elsewhere, and shopId with code 8.
    atlas.put("/sLive/liveProduct", RouteMeta.build(RouteType.ACTIVITY, LiveProductListActivity.class, "/slive/liveproduct", "slive", new HashMap<String, Integer>() {{put("category_type", 3); put("shopId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/sLive/livePublish", RouteMeta.build(RouteType.ACTIVITY, LivePublishAnchorActivity.class, "/slive/livepublish", "slive", null, -1, Integer.MIN_VALUE));
  }
}
