/*
 * Registers the route group key "sMaterialKindProduct", whose word order differs from this class's
 * suffix, mapped to ARouter$$Group$$sMaterialKindProduct.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleSMaterialProductKind implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sMaterialKindProduct", ARouter$$Group$$sMaterialKindProduct.class);
  }
}
