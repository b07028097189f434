/*
 * Registers the productDetail route for the ProductDetailMainActivity from the productdetail ui
 * package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.productdetail.ui.ProductDetailMainActivity;

import java.util.Map;

public class ARouter$$Group$$productDetail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The imported class is the productdetail one, not the materialdetail one; its two declared
    // parameters, productId and shopId, mirror those of the materialDetail route.
    atlas.put("/productDetail/productDetail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailMainActivity.class, "/productdetail/productdetail", "productdetail", new java.util.HashMap<String, Integer>(){{put("productId", 8); put("shopId", 8); }}, -1, -2147483648));
  }
}
