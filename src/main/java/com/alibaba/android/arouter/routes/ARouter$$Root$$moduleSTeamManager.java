/*
 * Registers the route group key "sTeamManager" with ARouter, mapping it to
 * ARouter$$Group$$sTeamManager, which supplies that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleSTeamManager implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sTeamManager", ARouter$$Group$$sTeamManager.class);
  }
}
