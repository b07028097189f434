/*
 * Fills the caller's atlas with sixteen orderModule routes, and every one is an Activity. Four of
 * them declare parameters, and they come in pairs with identical name and code sets: orderMain
 * with m/orderMain, and orderHistory with newSOrderHistory. The remaining twelve pass null and
 * declare nothing. Editing the parameters of one member of a pair leaves its twin unchanged.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.neworder.ui.ChooseShopCustomerListActivity;
import com.belromex.neworder.ui.ChooseUserCustomerListActivity;
import com.belromex.neworder.ui.EditShipActivity;
import com.belromex.neworder.ui.HistoryNewOrderActivity;
import com.belromex.neworder.ui.LiveOrderActivity;
import com.belromex.neworder.ui.LiveOrderConfirmActivity;
import com.belromex.neworder.ui.LogisticsInformationActivity;
import com.belromex.neworder.ui.NewMOrderActivity;
import com.belromex.neworder.ui.NewOrderActivity;
import com.belromex.neworder.ui.NewSHistoryOrderActivity;
import com.belromex.neworder.ui.OrderSDetailActivity;
import com.belromex.neworder.ui.RefundDetailActivity;
import com.belromex.neworder.ui.SaleAfterSaleActivity;
import com.belromex.neworder.ui.SaleShipActivity;
import com.belromex.neworder.ui.SaleafterDetailActivity;
import com.belromex.neworder.ui.ShipSActivity;

import java.util.Map;

public class ARouter$$Group$$orderModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key LogisticsInformation begins with a capital letter, while its stored path is
    // lowercased to logisticsinformation.
    atlas.put("/orderModule/LogisticsInformation", RouteMeta.build(RouteType.ACTIVITY, LogisticsInformationActivity.class, "/ordermodule/logisticsinformation", "ordermodule", null, -1, -2147483648));
    atlas.put("/orderModule/chooseShopCustomer", RouteMeta.build(RouteType.ACTIVITY, ChooseShopCustomerListActivity.class, "/ordermodule/chooseshopcustomer", "ordermodule", null, -1, -2147483648));
    atlas.put("/orderModule/chooseUserCustomer", RouteMeta.build(RouteType.ACTIVITY, ChooseUserCustomerListActivity.class, "/ordermodule/chooseusercustomer", "ordermodule", null, -1, -2147483648));
    atlas.put("/orderModule/liveOrder", RouteMeta.build(RouteType.ACTIVITY, LiveOrderActivity.class, "/ordermodule/liveorder", "ordermodule", null, -1, -2147483648));
    // The key has an extra /m segment but stays in the ordermodule group. role_type and
    // category_type take code 3, orderId and userId take code 8, and isEditMode takes code 0,
    // exactly matching orderMain below.
    atlas.put("/orderModule/m/orderMain", RouteMeta.build(RouteType.ACTIVITY, NewMOrderActivity.class, "/ordermodule/m/ordermain", "ordermodule", new java.util.HashMap<String, Integer>(){{put("role_type", 3); put("orderId", 8); put("isEditMode", 0); put("category_type", 3); put("userId", 8); }}, -1, -2147483648));
    // newSOrderHistory declares orderType and category_type with code 3, and otherId, shopId and
    // userId with code 8, the same set as orderHistory.
    atlas.put("/orderModule/newSOrderHistory", RouteMeta.build(RouteType.ACTIVITY, NewSHistoryOrderActivity.class, "/ordermodule/newsorderhistory", "ordermodule", new java.util.HashMap<String, Integer>(){{put("orderType", 3); put("otherId", 8); put("category_type", 3); put("shopId", 8); put("userId", 8); }}, -1, -2147483648));
    atlas.put("/orderModule/orderConfirm", RouteMeta.build(RouteType.ACTIVITY, LiveOrderConfirmActivity.class, "/ordermodule/orderconfirm", "ordermodule", null, -1, -2147483648));
    // orderConfirm maps to LiveOrderConfirmActivity and orderDetail maps to OrderSDetailActivity;
    // keys and class names follow no shared pattern, so trace a navigation by its key.
    atlas.put("/orderModule/orderDetail", RouteMeta.build(RouteType.ACTIVITY, OrderSDetailActivity.class, "/ordermodule/orderdetail", "ordermodule", null, -1, -2147483648));
    atlas.put("/orderModule/orderHistory", RouteMeta.build(RouteType.ACTIVITY, HistoryNewOrderActivity.class, "/ordermodule/orderhistory", "ordermodule", new java.util.HashMap<String, Integer>(){{put("orderType", 3); put("otherId", 8); put("category_type", 3); put("shopId", 8); put("userId", 8); }}, -1, -2147483648));
    atlas.put("/orderModule/orderMain", RouteMeta.build(RouteType.ACTIVITY, NewOrderActivity.class, "/ordermodule/ordermain", "ordermodule", new java.util.HashMap<String, Integer>(){{put("role_type", 3); put("orderId", 8); put("isEditMode", 0); put("category_type", 3); put("userId", 8); }}, -1, -2147483648));
    atlas.put("/orderModule/refund", RouteMeta.build(RouteType.ACTIVITY, RefundDetailActivity.class, "/ordermodule/refund", "ordermodule", null, -1, -2147483648));
    // saleAfter maps to SaleafterDetailActivity and saleList maps to SaleAfterSaleActivity; the
    // key, not the class name, is what a lookup matches.
    atlas.put("/orderModule/saleAfter", RouteMeta.build(RouteType.ACTIVITY, SaleafterDetailActivity.class, "/ordermodule/saleafter", "ordermodule", null, -1, -2147483648));
    atlas.put("/orderModule/saleList", RouteMeta.build(RouteType.ACTIVITY, SaleAfterSaleActivity.class, "/ordermodule/salelist", "ordermodule", null, -1, -2147483648));
    // ship, shipEdit and shipList map to SaleShipActivity, EditShipActivity and ShipSActivity
    // respectively, and none declares parameters.
    atlas.put("/orderModule/ship", RouteMeta.build(RouteType.ACTIVITY, SaleShipActivity.class, "/ordermodule/ship", "ordermodule", null, -1, -2147483648));
    atlas.put("/orderModule/shipEdit", RouteMeta.build(RouteType.ACTIVITY, EditShipActivity.class, "/ordermodule/shipedit", "ordermodule", null, -1, -2147483648));
    atlas.put("/orderModule/shipList", RouteMeta.build(RouteType.ACTIVITY, ShipSActivity.class, "/ordermodule/shiplist", "ordermodule", null, -1, -2147483648));
  }
}
