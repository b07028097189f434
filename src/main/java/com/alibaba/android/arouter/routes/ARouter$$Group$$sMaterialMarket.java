/*
 * Adds the two activity routes of the sMaterialMarket group to the atlas, neither with declared
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.smaterialmarket.ui.SMaterialMarketActivity;
import com.belromex.smaterialmarket.ui.SMaterialMarketManagerActivity;

import java.util.Map;

public class ARouter$$Group$$sMaterialMarket implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key segment is spelled materialManger. Callers must use exactly that spelling, since
    // lookup compares the whole string; the stored path and group are the lowercase forms.
    atlas.put("/sMaterialMarket/materialManger", RouteMeta.build(RouteType.ACTIVITY, SMaterialMarketManagerActivity.class, "/smaterialmarket/materialmanger", "smaterialmarket", null, -1, Integer.MIN_VALUE));
    atlas.put("/sMaterialMarket/materialMarket", RouteMeta.build(RouteType.ACTIVITY, SMaterialMarketActivity.class, "/smaterialmarket/materialmarket", "smaterialmarket", null, -1, Integer.MIN_VALUE));
  }
}
