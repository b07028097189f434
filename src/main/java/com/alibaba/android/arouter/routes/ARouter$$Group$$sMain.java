/*
 * Registers the sMain group's one activity route, /sMain/supplierMain, so navigating to that path
 * opens SupplierMainActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.smain.ui.SupplierMainActivity;

import java.util.Map;

public class ARouter$$Group$$sMain implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map means no extras are declared with type codes for this route.
    atlas.put("/sMain/supplierMain", RouteMeta.build(RouteType.ACTIVITY, SupplierMainActivity.class, "/smain/suppliermain", "smain", null, -1, Integer.MIN_VALUE));
  }
}
