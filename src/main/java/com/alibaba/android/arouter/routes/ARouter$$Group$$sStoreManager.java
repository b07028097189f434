/*
 * Registers three activity routes of the sStoreManager group, covering an attention list, shop
 * decoration and the store manager main screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.sstoremanager.ui.SShopDecorationActivity;
import com.belromex.sstoremanager.ui.SStoreAttentionListActivity;
import com.belromex.sstoremanager.ui.SStoreManagerMainActivity;

import java.util.Map;

public class ARouter$$Group$$sStoreManager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The trailing arguments mean no parameter types, priority -1, and the extra value every route
    // here uses.
    atlas.put("/sStoreManager/attention", RouteMeta.build(RouteType.ACTIVITY, SStoreAttentionListActivity.class, "/sstoremanager/attention", "sstoremanager", null, -1, Integer.MIN_VALUE));
    // The key says storeDecoration while the class is SShopDecorationActivity. Callers navigate by
    // the key string, not by the class name.
    atlas.put("/sStoreManager/storeDecoration", RouteMeta.build(RouteType.ACTIVITY, SShopDecorationActivity.class, "/sstoremanager/storedecoration", "sstoremanager", null, -1, Integer.MIN_VALUE));
    atlas.put("/sStoreManager/storeManager", RouteMeta.build(RouteType.ACTIVITY, SStoreManagerMainActivity.class, "/sstoremanager/storemanager", "sstoremanager", null, -1, Integer.MIN_VALUE));
  }
}
