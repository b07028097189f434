/*
 * Registers the single materialStore route, the store detail Activity, in the caller's atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.modulemstoredetail.ui.MStoreMainActivity;

import java.util.Map;

public class ARouter$$Group$$materialStore implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Its only declared parameter is shopId with code 8, the same name and code the chat route in
    // IMModule uses.
    atlas.put("/materialStore/storeDetail", RouteMeta.build(RouteType.ACTIVITY, MStoreMainActivity.class, "/materialstore/storedetail", "materialstore", new java.util.HashMap<String, Integer>(){{put("shopId", 8); }}, -1, -2147483648));
  }
}
