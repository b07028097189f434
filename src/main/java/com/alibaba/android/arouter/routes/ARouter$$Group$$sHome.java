/*
 * Registers the single sHome route under the mixed-case key /sHome/homeMain; the route points at a
 * fragment rather than an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.shome.ui.SupplierHomeFragment;

import java.util.Map;

public class ARouter$$Group$$sHome implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Priority -1 and extra Integer.MIN_VALUE are the values every route in these groups passes.
    atlas.put("/sHome/homeMain", RouteMeta.build(RouteType.FRAGMENT, SupplierHomeFragment.class, "/shome/homemain", "shome", null, -1, Integer.MIN_VALUE));
  }
}
