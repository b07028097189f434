/*
 * Adds the feedback and question Activities of the commonModule group to the caller's atlas, and
 * neither declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.modulefeedback.ui.FunctionFeedbackActivity;
import com.belromex.modulefeedback.ui.QuestionActivity;

import java.util.Map;

public class ARouter$$Group$$commonModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the capital M of commonModule, while the stored path and group name are
    // lowercased to commonmodule; renaming one does not change the other.
    atlas.put("/commonModule/feedback", RouteMeta.build(RouteType.ACTIVITY, FunctionFeedbackActivity.class, "/commonmodule/feedback", "commonmodule", null, -1, -2147483648));
    atlas.put("/commonModule/question", RouteMeta.build(RouteType.ACTIVITY, QuestionActivity.class, "/commonmodule/question", "commonmodule", null, -1, -2147483648));
  }
}
