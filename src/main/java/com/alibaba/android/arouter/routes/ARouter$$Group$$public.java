/*
 * Adds three routes of the public group, the jiangdou screen and its recharge and success screens,
 * to the caller's atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.jiangdou.ui.JIangdouRechargeActivity;
import com.belromex.jiangdou.ui.JiangdouActivity;
import com.belromex.jiangdou.ui.JiangdouSuccessActivity;

import java.util.Map;

public class ARouter$$Group$$public implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/public/jiangdou", RouteMeta.build(RouteType.ACTIVITY, JiangdouActivity.class, "/public/jiangdou", "public", null, -1, -2147483648));
    // Map keys match exactly, so /public/jiangdou/recharge is its own entry and not a child of
    // /public/jiangdou; the class is spelled JIangdouRechargeActivity, with a capital I, as
    // imported.
    atlas.put("/public/jiangdou/recharge", RouteMeta.build(RouteType.ACTIVITY, JIangdouRechargeActivity.class, "/public/jiangdou/recharge", "public", null, -1, -2147483648));
    atlas.put("/public/jiangdou/success", RouteMeta.build(RouteType.ACTIVITY, JiangdouSuccessActivity.class, "/public/jiangdou/success", "public", null, -1, -2147483648));
  }
}
