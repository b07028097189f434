/*
 * Registers the route group key "storeModule", which differs from this class's suffix, mapped to
 * ARouter$$Group$$storeModule.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleStoreMain implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("storeModule", ARouter$$Group$$storeModule.class);
  }
}
