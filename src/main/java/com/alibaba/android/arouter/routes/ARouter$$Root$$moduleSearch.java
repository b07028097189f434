/*
 * Registers two route groups, "bSearch" and "searchModule", each mapped to its own group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleSearch implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("bSearch", ARouter$$Group$$bSearch.class);
    // The two entries are independent, so their put order does not matter unless a key repeats.
    routes.put("searchModule", ARouter$$Group$$searchModule.class);
  }
}
