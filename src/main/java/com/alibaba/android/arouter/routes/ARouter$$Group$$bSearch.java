/*
 * Registers the single bSearch route, the search result Activity, in the caller's atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.search.ui.SearchResultActivity;

import java.util.Map;

public class ARouter$$Group$$bSearch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // keyword is the only declared parameter, with code 8; the trailing -1 and -2147483648 match
    // every other entry in these groups.
    atlas.put("/bSearch/result", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/bsearch/result", "bsearch", new java.util.HashMap<String, Integer>(){{put("keyword", 8); }}, -1, -2147483648));
  }
}
