/*
 * Registers the two activity routes of the sMaterialKindProduct group, both declaring typed
 * extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.smaterialproductkind.ui.MaterSearchResultActivity;
import com.belromex.smaterialproductkind.ui.SMaterialProductKindMainActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$sMaterialKindProduct implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each route gets its own anonymous HashMap; here typeId has code 3 and keyword has code 8.
    atlas.put("/sMaterialKindProduct/materialKindProduct", RouteMeta.build(RouteType.ACTIVITY, SMaterialProductKindMainActivity.class, "/smaterialkindproduct/materialkindproduct", "smaterialkindproduct", new HashMap<String, Integer>() {{put("typeId", 3); put("keyword", 8); }}, -1, Integer.MIN_VALUE));
    // keyword keeps code 8, so a search term passed to either screen is typed the same way. No
    // typeId is declared for the result screen.
    atlas.put("/sMaterialKindProduct/searchResult", RouteMeta.build(RouteType.ACTIVITY, MaterSearchResultActivity.class, "/smaterialkindproduct/searchresult", "smaterialkindproduct", new HashMap<String, Integer>() {{put("keyword", 8); }}, -1, Integer.MIN_VALUE));
  }
}
