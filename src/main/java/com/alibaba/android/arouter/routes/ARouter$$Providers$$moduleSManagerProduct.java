/*
 * Registers ParseObj2Json as ARouter's SerializationService provider, so the router's
 * object-to-JSON conversions go through it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.belromex.smanagerproduct.bean.ParseObj2Json;

import java.util.Map;

public class ARouter$$Providers$$moduleSManagerProduct implements IProviderGroup {
  /**
   * The map passed in is ARouter's provider index; this call only adds one entry and removes
   * nothing.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // navigation(SerializationService.class) looks the provider up by its interface name here.
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, ParseObj2Json.class, "/service/json", "service", null, -1, -2147483648));
  }
}
