/*
 * Registers ten activity routes for the sLogisticsServerMain group, all under
 * /sLogisticsServerMain/logisticsServerMain, each with a suffix naming the screen. None declares
 * parameter types, so extras sent to these activities get no type mapping from this table. The
 * entries are inserted in alphabetical order of key. That order has no effect on lookup, because
 * the atlas is a map read by key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.slogisticsservermain.ui.ExpressAddressListActivity;
import com.belromex.slogisticsservermain.ui.ExpressCompanyActivity;
import com.belromex.slogisticsservermain.ui.ExpressWillDetailsActivity;
import com.belromex.slogisticsservermain.ui.InvoiceActivity;
import com.belromex.slogisticsservermain.ui.InvoiceHistoryActivity;
import com.belromex.slogisticsservermain.ui.InvoiceLookActivity;
import com.belromex.slogisticsservermain.ui.MyCouponListActivity;
import com.belromex.slogisticsservermain.ui.NewExpressOrderActivity;
import com.belromex.slogisticsservermain.ui.SLogisticsServerMainActivity;
import com.belromex.slogisticsservermain.ui.TrackAndTraceOrderActivity;

import java.util.Map;

public class ARouter$$Group$$sLogisticsServerMain implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The bare path is the group's main screen, and its key is a prefix of every other key here.
    // Matching is by whole key, so /logisticsServerMain and /logisticsServerMain/coupon resolve
    // independently.
    atlas.put("/sLogisticsServerMain/logisticsServerMain", RouteMeta.build(RouteType.ACTIVITY, SLogisticsServerMainActivity.class, "/slogisticsservermain/logisticsservermain", "slogisticsservermain", null, -1, Integer.MIN_VALUE));
    atlas.put("/sLogisticsServerMain/logisticsServerMain/coupon", RouteMeta.build(RouteType.ACTIVITY, MyCouponListActivity.class, "/slogisticsservermain/logisticsservermain/coupon", "slogisticsservermain", null, -1, Integer.MIN_VALUE));
    atlas.put("/sLogisticsServerMain/logisticsServerMain/detail", RouteMeta.build(RouteType.ACTIVITY, ExpressWillDetailsActivity.class, "/slogisticsservermain/logisticsservermain/detail", "slogisticsservermain", null, -1, Integer.MIN_VALUE));
    atlas.put("/sLogisticsServerMain/logisticsServerMain/invoice", RouteMeta.build(RouteType.ACTIVITY, InvoiceActivity.class, "/slogisticsservermain/logisticsservermain/invoice", "slogisticsservermain", null, -1, Integer.MIN_VALUE));
    atlas.put("/sLogisticsServerMain/logisticsServerMain/invoiceHistory", RouteMeta.build(RouteType.ACTIVITY, InvoiceHistoryActivity.class, "/slogisticsservermain/logisticsservermain/invoicehistory", "slogisticsservermain", null, -1, Integer.MIN_VALUE));
    atlas.put("/sLogisticsServerMain/logisticsServerMain/invoiceLook", RouteMeta.build(RouteType.ACTIVITY, InvoiceLookActivity.class, "/slogisticsservermain/logisticsservermain/invoicelook", "slogisticsservermain", null, -1, Integer.MIN_VALUE));
    // The key ends in logisticsCompany, while the stored path ends in logisticscompany. Code that
    // compares a RouteMeta path with a key must therefore ignore case.
    atlas.put("/sLogisticsServerMain/logisticsServerMain/logisticsCompany", RouteMeta.build(RouteType.ACTIVITY, ExpressCompanyActivity.class, "/slogisticsservermain/logisticsservermain/logisticscompany", "slogisticsservermain", null, -1, Integer.MIN_VALUE));
    atlas.put("/sLogisticsServerMain/logisticsServerMain/order", RouteMeta.build(RouteType.ACTIVITY, NewExpressOrderActivity.class, "/slogisticsservermain/logisticsservermain/order", "slogisticsservermain", null, -1, Integer.MIN_VALUE));
    atlas.put("/sLogisticsServerMain/logisticsServerMain/orderAddress", RouteMeta.build(RouteType.ACTIVITY, ExpressAddressListActivity.class, "/slogisticsservermain/logisticsservermain/orderaddress", "slogisticsservermain", null, -1, Integer.MIN_VALUE));
    // orderlist is written all in lowercase, unlike orderAddress above. Keys are case-sensitive,
    // so callers must use exactly this spelling.
    atlas.put("/sLogisticsServerMain/logisticsServerMain/orderlist", RouteMeta.build(RouteType.ACTIVITY, TrackAndTraceOrderActivity.class, "/slogisticsservermain/logisticsservermain/orderlist", "slogisticsservermain", null, -1, Integer.MIN_VALUE));
  }
}
