/*
 * Registers the searchModule group's one activity route, declaring two typed extras for the search
 * screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.search.ui.SearchMainActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$searchModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // searchType gets code 3 and keyword gets code 8, matching how typeId and keyword are coded in
    // the sMaterialKindProduct group.
    atlas.put("/searchModule/searchMain", RouteMeta.build(RouteType.ACTIVITY, SearchMainActivity.class, "/searchmodule/searchmain", "searchmodule", new HashMap<String, Integer>() {{put("searchType", 3); put("keyword", 8); }}, -1, Integer.MIN_VALUE));
  }
}
