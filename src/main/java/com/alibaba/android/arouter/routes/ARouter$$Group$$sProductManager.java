/*
 * Registers three activity routes of the sProductManager group: a collect list, a product list and
 * a product manager screen, all without parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.smanagerproduct.ui.SManagerProductActivity;
import com.belromex.smanagerproduct.ui.SProductCollectListActivity;
import com.belromex.smanagerproduct.ui.SProductListActivity;

import java.util.Map;

public class ARouter$$Group$$sProductManager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path and group are lowercase (sproductmanager), while the key keeps
    // sProductManager. Any code keyed on the RouteMeta's group string sees the lowercase form.
    atlas.put("/sProductManager/collect", RouteMeta.build(RouteType.ACTIVITY, SProductCollectListActivity.class, "/sproductmanager/collect", "sproductmanager", null, -1, Integer.MIN_VALUE));
    atlas.put("/sProductManager/productListManager", RouteMeta.build(RouteType.ACTIVITY, SProductListActivity.class, "/sproductmanager/productlistmanager", "sproductmanager", null, -1, Integer.MIN_VALUE));
    atlas.put("/sProductManager/productManager", RouteMeta.build(RouteType.ACTIVITY, SManagerProductActivity.class, "/sproductmanager/productmanager", "sproductmanager", null, -1, Integer.MIN_VALUE));
  }
}
