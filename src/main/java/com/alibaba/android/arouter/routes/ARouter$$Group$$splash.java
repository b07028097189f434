/*
 * Holds the routes of the splash group; ARouter loads them into its route table the first time a
 * path in that group is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.splash.ui.ChooseLoginTypeActivity;

import java.util.Map;

public class ARouter$$Group$$splash implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the stored path differ in case.
    atlas.put("/splash/choseLoginType", RouteMeta.build(RouteType.ACTIVITY, ChooseLoginTypeActivity.class, "/splash/choselogintype", "splash", null, -1, -2147483648));
  }
}
