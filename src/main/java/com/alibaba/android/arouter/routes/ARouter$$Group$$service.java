/*
 * Registers a PROVIDER route at /service/json for ParseObj2Json, so the path resolves to a service
 * object rather than a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.smanagerproduct.bean.ParseObj2Json;

import java.util.Map;

public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Here the key and the stored path are identical, because the key is already all lowercase.
    atlas.put("/service/json", RouteMeta.build(RouteType.PROVIDER, ParseObj2Json.class, "/service/json", "service", null, -1, Integer.MIN_VALUE));
  }
}
