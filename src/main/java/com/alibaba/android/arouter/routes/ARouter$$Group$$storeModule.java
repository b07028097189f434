package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.store.ui.StoreMainActivity;

import java.util.Map;

public class ARouter$$Group$$storeModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // shopId is a String (code 8) and showPage an int (code 3), as the callers put them.
    atlas.put("/storeModule/storeMain", RouteMeta.build(RouteType.ACTIVITY, StoreMainActivity.class, "/storemodule/storemain", "storemodule", new java.util.HashMap<String, Integer>(){{put("shopId", 8); put("showPage", 3); }}, -1, -2147483648));
  }
}
