package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.materialdetail.ui.ProductDetailMainActivity;

import java.util.Map;

public class ARouter$$Group$$materialDetail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This ProductDetailMainActivity comes from com.belromex.materialdetail.ui. productDetail registers
    // a different class with the same simple name. productId and shopId both use code 8.
    atlas.put("/materialDetail/materialDetail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailMainActivity.class, "/materialdetail/materialdetail", "materialdetail", new java.util.HashMap<String, Integer>(){{put("productId", 8); put("shopId", 8); }}, -1, -2147483648));
  }
}
