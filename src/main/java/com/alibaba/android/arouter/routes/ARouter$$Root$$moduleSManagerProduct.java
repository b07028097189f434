/*
 * Registers two route groups with ARouter, each key mapped to its own group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleSManagerProduct implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sProductManager", ARouter$$Group$$sProductManager.class);
    // Map.put keeps only the last class put under a key, so a second root that also puts "service"
    // replaces this entry or is replaced by it.
    routes.put("service", ARouter$$Group$$service.class);
  }
}
