/*
 * Puts one entry into the root route index that ARouter fills at startup, so group
 * "sLaunchProduct" is resolved through ARouter$$Group$$sLaunchProduct.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleSLaunchProduct implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sLaunchProduct", ARouter$$Group$$sLaunchProduct.class);
  }
}
