/*
 * Registers eight loginModule routes, all of them Activities, in the caller's atlas. Their classes
 * come from the buyer, logout, material, newbuy and supplier subpackages as well as the ui package
 * itself. Only the MaterialAuth and authFunction entries declare a parameter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belromex.login.ui.LoginMainActivity;
import com.belromex.login.ui.VerifyMobileActivity;
import com.belromex.login.ui.buyer.BAuthActivity;
import com.belromex.login.ui.logout.LogoutActivity;
import com.belromex.login.ui.material.MAuthActivity;
import com.belromex.login.ui.newbuy.BuyAuthActivity;
import com.belromex.login.ui.newbuy.LoginBuyActivity;
import com.belromex.login.ui.supplier.SAuthActivity;

import java.util.Map;

public class ARouter$$Group$$loginModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Unlike the other keys, this key's last segment starts with a capital letter, yet its stored
    // path is lowercased like the rest; isEditMode is declared with code 0.
    atlas.put("/loginModule/MaterialAuth", RouteMeta.build(RouteType.ACTIVITY, MAuthActivity.class, "/loginmodule/materialauth", "loginmodule", new java.util.HashMap<String, Integer>(){{put("isEditMode", 0); }}, -1, -2147483648));
    atlas.put("/loginModule/auth", RouteMeta.build(RouteType.ACTIVITY, BAuthActivity.class, "/loginmodule/auth", "loginmodule", null, -1, -2147483648));
    atlas.put("/loginModule/authBuy", RouteMeta.build(RouteType.ACTIVITY, BuyAuthActivity.class, "/loginmodule/authbuy", "loginmodule", null, -1, -2147483648));
    // authFunction maps to SAuthActivity and declares the same single isEditMode entry, with code
    // 0, as MaterialAuth does.
    atlas.put("/loginModule/authFunction", RouteMeta.build(RouteType.ACTIVITY, SAuthActivity.class, "/loginmodule/authfunction", "loginmodule", new java.util.HashMap<String, Integer>(){{put("isEditMode", 0); }}, -1, -2147483648));
    atlas.put("/loginModule/loginBuy", RouteMeta.build(RouteType.ACTIVITY, LoginBuyActivity.class, "/loginmodule/loginbuy", "loginmodule", null, -1, -2147483648));
    atlas.put("/loginModule/loginMain", RouteMeta.build(RouteType.ACTIVITY, LoginMainActivity.class, "/loginmodule/loginmain", "loginmodule", null, -1, -2147483648));
    atlas.put("/loginModule/logout", RouteMeta.build(RouteType.ACTIVITY, LogoutActivity.class, "/loginmodule/logout", "loginmodule", null, -1, -2147483648));
    // The key modifyMobile maps to VerifyMobileActivity, so a search by key rather than by class
    // name finds this entry.
    atlas.put("/loginModule/modifyMobile", RouteMeta.build(RouteType.ACTIVITY, VerifyMobileActivity.class, "/loginmodule/modifymobile", "loginmodule", null, -1, -2147483648));
  }
}
