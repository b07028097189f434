package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleIM implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The paths' group is "IMModule" (the path's first segment), so the key keeps that casing.
    routes.put("IMModule", ARouter$$Group$$IMModule.class);
  }
}
