/*
 * Registers one route group with ARouter: the key "sCustomManager" maps to
 * ARouter$$Group$$sCustomManager, whose own loadInto supplies that group's routes when needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleSCustomMananger implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sCustomManager", ARouter$$Group$$sCustomManager.class);
  }
}
