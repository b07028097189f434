/*
 * Adds the two activity routes of the sSaleManager group, a promotion list and the sale manager
 * main screen, with no declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.ssalemanager.ui.SSaleManagerMainActivity;
import com.belromex.ssalemanager.ui.SStorePromotionActivity;

import java.util.Map;

public class ARouter$$Group$$sSaleManager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // promotionList is put first, but the order does not matter: each key is distinct and map
    // lookup is by key.
    atlas.put("/sSaleManager/promotionList", RouteMeta.build(RouteType.ACTIVITY, SStorePromotionActivity.class, "/ssalemanager/promotionlist", "ssalemanager", null, -1, Integer.MIN_VALUE));
    atlas.put("/sSaleManager/saleManager", RouteMeta.build(RouteType.ACTIVITY, SSaleManagerMainActivity.class, "/ssalemanager/salemanager", "ssalemanager", null, -1, Integer.MIN_VALUE));
  }
}
