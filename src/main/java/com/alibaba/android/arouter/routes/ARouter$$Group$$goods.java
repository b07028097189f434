/*
 * Puts two goods routes into the caller's atlas: a Fragment keyed liveList and an Activity keyed
 * selectProduct.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.cgoods.ui.ChoiceGoodsProductListActivity;
import com.belromex.cgoods.ui.LiveGoodsListDialogFragment;

import java.util.Map;

public class ARouter$$Group$$goods implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/goods/liveList", RouteMeta.build(RouteType.FRAGMENT, LiveGoodsListDialogFragment.class, "/goods/livelist", "goods", null, -1, -2147483648));
    // category_type is declared with code 3, and shopId and userId with code 8; the same three
    // names and codes recur on the order history routes of orderModule.
    atlas.put("/goods/selectProduct", RouteMeta.build(RouteType.ACTIVITY, ChoiceGoodsProductListActivity.class, "/goods/selectproduct", "goods", new java.util.HashMap<String, Integer>(){{put("category_type", 3); put("shopId", 8); put("userId", 8); }}, -1, -2147483648));
  }
}
