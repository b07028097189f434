/*
 * Registers the safeModule group's one activity route, /safeModule/check, which points at
 * SafeCheckActivity and declares no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.modulepassword.ui.SafeCheckActivity;

import java.util.Map;

public class ARouter$$Group$$safeModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument, safemodule, is the key's first segment in lowercase.
    atlas.put("/safeModule/check", RouteMeta.build(RouteType.ACTIVITY, SafeCheckActivity.class, "/safemodule/check", "safemodule", null, -1, Integer.MIN_VALUE));
  }
}
