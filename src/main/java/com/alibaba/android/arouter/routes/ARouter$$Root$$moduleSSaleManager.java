/*
 * Registers the route group key "sSaleManager" with ARouter, mapping it to
 * ARouter$$Group$$sSaleManager, which supplies that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleSSaleManager implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sSaleManager", ARouter$$Group$$sSaleManager.class);
  }
}
