/*
 * Registers the route group key "sProfile" with ARouter, mapping it to ARouter$$Group$$sProfile so
 * that group's routes load on demand.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleSProfile implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sProfile", ARouter$$Group$$sProfile.class);
  }
}
