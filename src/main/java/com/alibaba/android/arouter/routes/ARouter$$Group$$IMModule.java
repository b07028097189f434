/*
 * Registers four IMModule screens by putting one RouteMeta per path into the atlas map passed to
 * loadInto. Each key keeps the camel-case path, while the stored path and group name are lowercase
 * copies.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.im.ui.IMChatActivity;
import com.belromex.im.ui.IMMainActivity;
import com.belromex.im.ui.IMMainFragment;
import com.belromex.im.ui.NoticeDetailActivity;

import java.util.Map;

public class ARouter$$Group$$IMModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The chat route is the only one here that declares a parameter: shopId, with code 8. The
    // anonymous HashMap subclass fills itself in its initializer, so each call to loadInto builds
    // a new map.
    atlas.put("/IMModule/chatView", RouteMeta.build(RouteType.ACTIVITY, IMChatActivity.class, "/immodule/chatview", "immodule", new java.util.HashMap<String, Integer>(){{put("shopId", 8); }}, -1, -2147483648));
    atlas.put("/IMModule/conversationList", RouteMeta.build(RouteType.FRAGMENT, IMMainFragment.class, "/immodule/conversationlist", "immodule", null, -1, -2147483648));
    atlas.put("/IMModule/imConversationListPage", RouteMeta.build(RouteType.ACTIVITY, IMMainActivity.class, "/immodule/imconversationlistpage", "immodule", null, -1, -2147483648));
    atlas.put("/IMModule/noticeDetail", RouteMeta.build(RouteType.ACTIVITY, NoticeDetailActivity.class, "/immodule/noticedetail", "immodule", null, -1, -2147483648));
  }
}
