/*
 * Adds one entry to the map that ARouter's root loading passes in: group "sLogisticsServerMain",
 * backed by ARouter$$Group$$sLogisticsServerMain.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleSLogisticsServerMain implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sLogisticsServerMain", ARouter$$Group$$sLogisticsServerMain.class);
  }
}
