/*
 * Registers the two activity routes of the sLaunchProduct group; only the launchProduct route
 * declares a typed parameter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.slaunchproduct.ui.SLaunchProductActivity;
import com.belromex.slaunchproduct.ui.SSearchProductKindActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$sLaunchProduct implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // productId is declared with type code 8, the same code keyword uses in other groups, so both
    // extras get the same type entry.
    atlas.put("/sLaunchProduct/launchProduct", RouteMeta.build(RouteType.ACTIVITY, SLaunchProductActivity.class, "/slaunchproduct/launchproduct", "slaunchproduct", new HashMap<String, Integer>() {{put("productId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/sLaunchProduct/searchProductKind", RouteMeta.build(RouteType.ACTIVITY, SSearchProductKindActivity.class, "/slaunchproduct/searchproductkind", "slaunchproduct", null, -1, Integer.MIN_VALUE));
  }
}
