/*
 * Registers the sProfile group's two routes: an activity for editing the profile and a fragment
 * route for the main profile page.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.sprofile.ui.SupplierProfileEditActivity;
import com.belromex.sprofile.ui.SupplierProfileSettingFragment;

import java.util.Map;

public class ARouter$$Group$$sProfile implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sProfile/profileEdit", RouteMeta.build(RouteType.ACTIVITY, SupplierProfileEditActivity.class, "/sprofile/profileedit", "sprofile", null, -1, Integer.MIN_VALUE));
    // As a FRAGMENT route, this entry points at a fragment class, so navigating to it yields a
    // fragment instead of starting an activity.
    atlas.put("/sProfile/profileMain", RouteMeta.build(RouteType.FRAGMENT, SupplierProfileSettingFragment.class, "/sprofile/profilemain", "sprofile", null, -1, Integer.MIN_VALUE));
  }
}
