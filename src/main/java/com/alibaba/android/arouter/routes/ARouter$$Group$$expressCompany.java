/*
 * Registers the express company list Activity under the expressCompany group in the caller's
 * atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.expresscompany.ui.ExpressCompanyListActivity;

import java.util.Map;

public class ARouter$$Group$$expressCompany implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passing null in place of a parameter map means this route declares no parameters.
    atlas.put("/expressCompany/expressCompanyList", RouteMeta.build(RouteType.ACTIVITY, ExpressCompanyListActivity.class, "/expresscompany/expresscompanylist", "expresscompany", null, -1, -2147483648));
  }
}
