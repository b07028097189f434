/*
 * Adds three bCircle routes to the caller's atlas, two Activities and one Fragment, and none of
 * them declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.bcircle.ui.CircleCommentActivity;
import com.belromex.bcircle.ui.CircleMainFragment;
import com.belromex.bcircle.ui.FCBActivity;

import java.util.Map;

public class ARouter$$Group$$bCircle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bCircle/circleComment", RouteMeta.build(RouteType.ACTIVITY, CircleCommentActivity.class, "/bcircle/circlecomment", "bcircle", null, -1, -2147483648));
    // circleMain is typed FRAGMENT, so this entry names a Fragment class rather than an Activity;
    // the other arguments follow the same pattern as its neighbours.
    atlas.put("/bCircle/circleMain", RouteMeta.build(RouteType.FRAGMENT, CircleMainFragment.class, "/bcircle/circlemain", "bcircle", null, -1, -2147483648));
    atlas.put("/bCircle/fcb", RouteMeta.build(RouteType.ACTIVITY, FCBActivity.class, "/bcircle/fcb", "bcircle", null, -1, -2147483648));
  }
}
