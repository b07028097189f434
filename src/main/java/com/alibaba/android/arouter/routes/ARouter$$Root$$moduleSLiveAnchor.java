/*
 * Registers the route group key "sLive", which differs from this class's suffix, and maps it to
 * ARouter$$Group$$sLive for later loading.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleSLiveAnchor implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sLive", ARouter$$Group$$sLive.class);
  }
}
