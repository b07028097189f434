/*
 * Adds four materialDemand routes to the caller's atlas: a Fragment keyed homePage and three
 * Activities keyed minePurchase, publishPurchase and purchaseDetail, none with declared
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.modulepurchase.ui.DemandMaterialFragment;
import com.belromex.modulepurchase.ui.MinePurchaseActivity;
import com.belromex.modulepurchase.ui.PublishPurchaseActivity;
import com.belromex.modulepurchase.ui.PurchaseDetailMainActivity;

import java.util.Map;

public class ARouter$$Group$$materialDemand implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // homePage is the only FRAGMENT entry in this group; the remaining three use ACTIVITY.
    atlas.put("/materialDemand/homePage", RouteMeta.build(RouteType.FRAGMENT, DemandMaterialFragment.class, "/materialdemand/homepage", "materialdemand", null, -1, -2147483648));
    atlas.put("/materialDemand/minePurchase", RouteMeta.build(RouteType.ACTIVITY, MinePurchaseActivity.class, "/materialdemand/minepurchase", "materialdemand", null, -1, -2147483648));
    atlas.put("/materialDemand/publishPurchase", RouteMeta.build(RouteType.ACTIVITY, PublishPurchaseActivity.class, "/materialdemand/publishpurchase", "materialdemand", null, -1, -2147483648));
    // Each call to loadInto puts the same four keys again, and Map.put replaces any existing value
    // for a key, so repeated calls leave one entry per path.
    atlas.put("/materialDemand/purchaseDetail", RouteMeta.build(RouteType.ACTIVITY, PurchaseDetailMainActivity.class, "/materialdemand/purchasedetail", "materialdemand", null, -1, -2147483648));
  }
}
