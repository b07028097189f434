/*
 * Drives the buyer flavour's login screens end to end under Robolectric, each test starting with a
 * new AppRun whose local server records every request body by API path. A test fills and taps real
 * views, polls with AppRun.waitUntil (which idles the main looper) until the screen or the server
 * shows the next step, then checks the latest body received for a path. The helpers at the end
 * answer the image picker by result intent or by callback, find fragments, views by text and
 * started intents by class name. They also sleep past the app's time-based click, picker-open and
 * toast guards. AppRun must be built before any screen so the seed data and ARouter match this
 * test's Application.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.login.R;
import com.belromex.login.bean.RegUserInfo;
import com.belromex.res.bean.WXUserInfo;
import com.belromex.res.ui.AuthFailedDialogFragment;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The buyer flavour's screens (run by the intents and routes its code uses): product kinds and
 * shop authentication (self and assisted, and editing it), WeChat login with phone binding, the
 * questionnaire and role applications.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyerLoginTest {

    /** The authentication screens' keyboard listener (ImmersionBar) lays out again on the next frame: let it run while this test's Application lives. */
    @After
    public void settle() {
        // Advancing the looper clock by a second runs the frame callbacks still posted, so they
        // fire here rather than after the next test has replaced the Application.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void aNewBuyerChoosesKindsAuthenticatesHisShopAndEditsItWhenRefused() throws IOException {
        // Built first: it resets the server when the Application is new and re-inits ARouter,
        // whose warnings and errors then collect in app.routerLog for the route checks below.
        AppRun app = new AppRun();
        // as VerCodeActivity passes a new buyer on (its code checked)
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), com.belromex.login.ui.buyer.ChooseProductKindActivity.class)
                .putExtra("verInfo", new RegUserInfo("123456", 0, "10002", "", 0))
                .putExtra("phoneNum", "13800000002").putExtra("type", 1);
        // show runs the activity through its whole start and idles once, but the kinds request is
        // answered on another thread, so the list may still be empty here.
        Activity kinds = app.show(choose);
        RecyclerView list = kinds.findViewById(R.id.cpk_rv_kind_list);
        // waitUntil polls every 20 ms for up to 30 s, idling the looper each time; three rows
        // means the server's kind list has been bound.
        AppRun.waitUntil(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        // Rows 0 and 2 are chosen so the submitted ids are the first and third kinds, checked
        // below as "1,3,".
        list.getChildAt(2).performClick();
        AppRun.idle();
        withText(kinds, "提交").performClick();
        // Blocks until the submit's answer has led the screen to start the next activity, so the
        // SetClass body is already recorded.
        Intent auth = app.nextStarted();
        // The expected class_ids shows that each chosen id is followed by a comma, the trailing
        // one included.
        Map<String, String> setClass = last("IBase/SetClass");
        assertEquals("10002", setClass.get("user_id"));
        assertEquals("1,3,", setClass.get("class_ids"));

        // the camera and storage permissions it asks for are granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permissions are granted before the screen starts, so tapping a picture slot opens
        // the picker without a permission prompt.
        FragmentActivity bAuth = (FragmentActivity) app.show(auth);
        // The first tab's fragment, found among the activity's support fragments by class.
        Fragment self = fragment(bAuth, com.belromex.login.ui.buyer.SelfAuthFragment.class);
        View form = self.requireView();
        ((EditText) form.findViewById(R.id.ba_ed_company_name)).setText("芳华服饰");
        ((EditText) form.findViewById(R.id.ba_ed_corporate)).setText("王芳");
        // Each pick waits 850 ms before tapping, so these four slots take over three seconds.
        pick(bAuth, form.findViewById(R.id.bad_yinye_container));
        pick(bAuth, form.findViewById(R.id.bad_front_container));
        pick(bAuth, form.findViewById(R.id.bad_back_container));
        pick(bAuth, form.findViewById(R.id.bad_zhizhao_container));
        RecyclerView stores = form.findViewById(R.id.ba_rv_store_info_list);
        // The store list is bound with one empty row the user fills in.
        AppRun.waitUntil(() -> stores.getChildCount() == 1);
        View store = stores.getChildAt(0);
        ((EditText) store.findViewById(R.id.si_ed_store_name)).setText("芳华服饰一店");
        ((EditText) store.findViewById(R.id.si_ed_store_address_detail)).setText("沙河大街8号");
        // Tapping the areas field first asks the server for provinces, then shows the picker in
        // the activity window.
        store.findViewById(R.id.si_txt_store_areas).performClick();
        // the provinces, then the picker over the screen: confirm its first entries
        AppRun.waitUntil(() -> bAuth.getWindow().getDecorView().findViewWithTag("submit") != null);
        // (once the city's areas have come back into its third wheel)
        AppRun.waitUntil(() -> {
            // The picker is confirmed only once its third wheel holds districts; confirming
            // earlier would submit an incomplete area.
            ArrayList<View> areas = new ArrayList<>();
            bAuth.getWindow().getDecorView().findViewsWithText(areas, "海珠区", View.FIND_VIEWS_WITH_TEXT);
            return !areas.isEmpty();
        });
        // The picker's confirm button carries the tag "submit"; its choice is the first entry of
        // each wheel.
        bAuth.getWindow().getDecorView().findViewWithTag("submit").performClick();
        // the row is bound again with the place
        AppRun.waitUntil(() -> stores.getChildCount() == 1 && "广东省/广州市/海珠区".equals(
                ((TextView) stores.getChildAt(0).findViewById(R.id.si_txt_store_areas)).getText().toString()));

        // the referrer's code is looked up as it is typed: an unknown one is refused on submit
        EditText referrer = form.findViewById(R.id.et_invite_code);
        // An unknown code: the lookup answers without a member, so the hint becomes visible.
        referrer.setText("JX0000");
        AppRun.waitUntil(() -> form.findViewById(R.id.tv_code_hint).getVisibility() == View.VISIBLE);
        // Resets the toast helper's last-shown time and the click guard, so neither this tap nor
        // its toast is dropped by the 1.5 s or one-second rules.
        AppRun.freshToasts();
        form.findViewById(R.id.ba_btn_submit_auth).performClick();
        // Submit is refused locally because the code lookup failed; no AddUserInfo request is
        // sent.
        assertEquals("请填写正确的邀请码", ShadowToast.getTextOfLatestToast());
        referrer.setText("JX2001");
        AppRun.waitUntil(() -> form.findViewById(R.id.tv_code_hint).getVisibility() == View.GONE);
        // Each edit of the code triggers a new GetMemberId lookup; the last one carried the known
        // code.
        assertEquals("JX2001", last("IMember/GetMemberId").get("invite_code"));

        // Counted before submitting so a later increase proves the dialog's confirm led to a new
        // IM login.
        int imLogins = AppRun.server().received("IChat/ImLogin").size();
        form.findViewById(R.id.ba_btn_submit_auth).performClick();
        // The success dialog is shown in the fragment's own child manager under the tag "dialog".
        AppRun.waitUntil(() -> self.getChildFragmentManager().findFragmentByTag("dialog") != null);
        Map<String, String> added = last("IMember/AddUserInfo");
        assertEquals("13800000002", added.get("mobile"));
        assertEquals("芳华服饰", added.get("company_name"));
        assertTrue(added.get("adress_list").contains("芳华服饰一店"));
        // Picked images were uploaded first, and the form sends the URLs the local loopback server
        // returned.
        assertTrue(added.get("business_img").startsWith("http://127.0.0.1:"));
        assertEquals("JX2001", added.get("intro_code"));
        // The id from the verification info is stored in MMKV once the form is accepted.
        assertEquals("10002", MmkvHelper.Companion.getInstance().getObject("userId", String.class));
        assertEquals("10002", last("IMember/GetMemberInfo").get("user_id"));

        View dialog = ((androidx.fragment.app.DialogFragment) self.getChildFragmentManager().findFragmentByTag("dialog")).requireView();
        dialog.findViewById(R.id.tv_submit).performClick();
        // Confirming the dialog logs into IM, then routes to the buyer main screen.
        AppRun.waitUntil(() -> AppRun.server().received("IChat/ImLogin").size() > imLogins);
        // That route is checked through the router's log, where it appears among the warnings or
        // errors it reports, not through a started intent.
        AppRun.waitUntil(() -> String.join(" ", app.routerLog).contains("/bMain/buyerMain"));
        assertTrue(bAuth.isFinishing());

        // the audit is refused: the buyer's screens show AuthFailedDialogFragment (the next start
        // stores a buyer's type "0"), whose resubmit opens the form in edit mode, filled from GetInfo
        MmkvHelper.Companion.getInstance().putObject("userType", "0");
        // Shown directly over the auth activity, as the buyer's screens would when the stored type
        // is "0".
        AuthFailedDialogFragment refused = AuthFailedDialogFragment.Companion.newInstance();
        refused.show(bAuth.getSupportFragmentManager(), "authFailed");
        AppRun.idle();
        refused.requireView().findViewById(R.id.tv_submit).performClick();
        // The helper skips intents of other activities started meanwhile until BAuthActivity's.
        FragmentActivity edit = (FragmentActivity) app.show(nextStarted(app, "BAuthActivity"));
        View editForm = fragment(edit, com.belromex.login.ui.buyer.SelfAuthFragment.class).requireView();
        // The edit form is filled from the GetInfo answer, which arrives asynchronously, hence the
        // wait.
        AppRun.waitUntil(() -> "芳华服饰".equals(((EditText) editForm.findViewById(R.id.ba_ed_company_name)).getText().toString()));
        assertEquals("王芳", ((EditText) editForm.findViewById(R.id.ba_ed_corporate)).getText().toString());
        assertEquals("10002", last("IMember/GetInfo").get("user_id"));
        // its four pictures are fetched again; the test ends once their loads have, so that no
        // answer reaches the window of the next test
        for (int picture : new int[] {R.id.bad_iv_yinyezhizhao_center, R.id.bad_iv_id_card_front_center,
                R.id.bad_iv_id_card_back_center, R.id.bad_iv_dianhezhao_center}) {
            // A new target over the same view reads the Glide request already tagged on it, so the
            // test can wait for the existing load rather than start one.
            Request load = new DrawableImageViewTarget(editForm.findViewById(picture)).getRequest();
            AppRun.waitUntil(() -> !load.isRunning());
        }
    }

    @Test
    public void aBuyerAuthenticatesWithTheInviteCodesOfThreeShops() throws IOException {
        // Starts BAuthActivity directly with the extras ChooseProductKindActivity passes.
        AppRun app = new AppRun();
        // Granted before the screen starts so the picture slots open the picker straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as ChooseProductKindActivity passes a new buyer on; the second tab is the assisted one
        FragmentActivity bAuth = (FragmentActivity) app.show(new Intent(RuntimeEnvironment.getApplication(), com.belromex.login.ui.buyer.BAuthActivity.class)
                .putExtra("verInfo", new RegUserInfo("123456", 0, "10002", "", 0)).putExtra("phoneNum", "13800000002"));
        ((TabLayout) bAuth.findViewById(R.id.aba_tab_layout)).getTabAt(1).view.performClick();
        // Looked up after the tab click, which switches to the assisted-authentication fragment.
        Fragment assist = fragment(bAuth, com.belromex.login.ui.buyer.AssistAuthFragment.class);
        View form = assist.requireView();
        ((EditText) form.findViewById(R.id.faa_et_real_name)).setText("王芳");
        // This form opens the picker with a result listener, so the image is handed to that
        // listener instead of to an activity result.
        pickByCallback(form.findViewById(R.id.faa_front_container));
        pickByCallback(form.findViewById(R.id.faa_back_container));
        // each code asks for its shop's name: an unknown one is refused
        EditText one = form.findViewById(R.id.faa_et_visit_code_one);
        TextView shopOne = form.findViewById(R.id.faa_tv_visit_result_one);
        TextView shopThree = form.findViewById(R.id.faa_tv_visit_result_three);
        // Each of the three code fields triggers its own GetShopName lookup; the answers may
        // arrive in any order.
        one.setText("JX0000");
        ((EditText) form.findViewById(R.id.faa_et_visit_code_two)).setText("HM2002");
        ((EditText) form.findViewById(R.id.faa_et_visit_code_three)).setText("JS2003");
        // Waits for both the first field's refusal to show and the third field's shop name, so all
        // lookups have come back.
        AppRun.waitUntil(() -> shopOne.getVisibility() == View.VISIBLE && "金丝辅料".equals(shopThree.getText().toString()));
        AppRun.freshToasts();
        form.findViewById(R.id.faa_btn_submit_auth).performClick();
        // The refused first code blocks the submit; this toast differs from the self-auth form's.
        assertEquals("邀请码不正确", ShadowToast.getTextOfLatestToast());
        one.setText("JX2001");
        AppRun.waitUntil(() -> "锦绣布行".equals(shopOne.getText().toString()));
        // Retyping the first code sends a fresh lookup, which now returns a shop name.
        assertEquals("JX2001", last("IMerchant/GetShopName").get("invite_code"));

        form.findViewById(R.id.faa_btn_submit_auth).performClick();
        AppRun.waitUntil(() -> assist.getChildFragmentManager().findFragmentByTag("dialog") != null);
        Map<String, String> added = last("IMember/AddUserInfo");
        assertEquals("13800000002", added.get("mobile"));
        assertEquals("王芳", added.get("real_name"));
        // The three codes are joined with commas in field order: one, two, three.
        assertEquals("JX2001,HM2002,JS2003", added.get("invite_code"));
        assertTrue(added.get("id_card_bake_img").startsWith("http://127.0.0.1:"));
        // As in the self-auth flow, the new buyer's id is stored on success.
        assertEquals("10002", MmkvHelper.Companion.getInstance().getObject("userId", String.class));
    }

    @Test
    public void weChatLoginAsksForWeChatAndAWeChatUserBindsHisPhone() {
        AppRun app = new AppRun();
        // The launcher activity is started so ARouter has an activity context to navigate from.
        Activity splash = app.launch();
        // Navigation only records the start; the helper picks it out and show builds it.
        ARouter.getInstance().build("/loginModule/loginBuy").navigation(splash);
        Activity login = app.show(nextStarted(app, "LoginBuyActivity"));
        // Sleeps 1.6 s so the next toast is not dropped by the toast helper's 1.5 s rule.
        toastGap();
        withText(login, "微信登录").performClick();
        // No WeChat client is installed under Robolectric, so the button only shows this toast.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat's answer with the user's profile, to the handler the screen registered
        EventBus.getDefault().post(new WXUserInfo("wx-openid-buyer", "阿芳", 2, "广东", "广州", ""));
        // The posted profile reaches the login screen's EventBus subscriber, which sends WxLogin
        // and starts the bind screen.
        Intent bind = nextStarted(app, "WxLoginBindActivity");
        Map<String, String> wx = last("IWxBiz/WxLogin");
        assertEquals("wx-openid-buyer", wx.get("weixin_no"));
        assertEquals("阿芳", wx.get("nick_name"));
        Activity bindScreen = app.show(bind);
        // The bind screen is started with the user id from the WxLogin answer; later requests must
        // carry it.
        String userId = bind.getStringExtra("userId");
        ((EditText) bindScreen.findViewById(R.id.et_tel)).setText("13800000005");
        // Sends the verification code request for the typed phone.
        bindScreen.findViewById(R.id.tv_code).performClick();
        // The first half of the condition keeps last from failing its assertion before any
        // SendVerCode has arrived.
        AppRun.waitUntil(() -> AppRun.server().received("IBase/SendVerCode").size() > 0
                && last("IBase/SendVerCode").get("mobile").equals("13800000005"));
        assertEquals(userId, last("IBase/SendVerCode").get("user_id"));
        ((EditText) bindScreen.findViewById(R.id.et_pwd)).setText("abc123");
        ((CheckBox) bindScreen.findViewById(R.id.cb)).setChecked(true);
        // a wrong code is refused and the screen stays
        ((EditText) bindScreen.findViewById(R.id.et_code)).setText("9999");
        // Counted before the attempt so exactly one more SetAccount proves the wrong code was sent
        // and refused by the server.
        int binds = AppRun.server().received("IWxBiz/SetAccount").size();
        toastGap();
        bindScreen.findViewById(R.id.btn_login).performClick();
        // The refusal arrives asynchronously, so the toast is polled rather than read once.
        AppRun.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(binds + 1, AppRun.server().received("IWxBiz/SetAccount").size());
        assertTrue(!bindScreen.isFinishing());

        ((EditText) bindScreen.findViewById(R.id.et_code)).setText("1234");
        // The button is enabled because the phone, password, code and agreement are all filled.
        assertTrue(bindScreen.findViewById(R.id.btn_login).isEnabled());
        bindScreen.findViewById(R.id.btn_login).performClick();
        // bound: the session is stored, IM logged in, and the unanswered questionnaire opens
        nextStarted(app, "QuestionActivity");
        // Read after QuestionActivity starts, so the successful bind's body is the latest.
        Map<String, String> set = last("IWxBiz/SetAccount");
        assertEquals(userId, set.get("user_id"));
        assertEquals("13800000005", set.get("mobile"));
        assertEquals("abc123", set.get("password"));
        assertEquals(userId, MmkvHelper.Companion.getInstance().getObject("userId", String.class));
        // The IM login uses the bound user's id.
        assertEquals(userId, last("IChat/ImLogin").get("user_id"));
    }

    @Test
    public void aWeChatUserWhoClearsTheCodeAgainCannotTapBind() {
        AppRun app = new AppRun();
        // Same start as the previous test; no toast gap is needed since no toast is checked.
        Activity splash = app.launch();
        ARouter.getInstance().build("/loginModule/loginBuy").navigation(splash);
        Activity login = app.show(nextStarted(app, "LoginBuyActivity"));
        withText(login, "微信登录").performClick();
        EventBus.getDefault().post(new WXUserInfo("wx-openid-buyer", "阿芳", 2, "广东", "广州", ""));
        Activity bindScreen = app.show(nextStarted(app, "WxLoginBindActivity"));
        ((EditText) bindScreen.findViewById(R.id.et_tel)).setText("13800000005");
        ((EditText) bindScreen.findViewById(R.id.et_pwd)).setText("abc123");
        ((EditText) bindScreen.findViewById(R.id.et_code)).setText("1234");
        // All three fields filled: bind is offered.
        assertTrue(bindScreen.findViewById(R.id.btn_login).isEnabled());
        // the code is cleared again: binding with an empty code is no longer offered
        ((EditText) bindScreen.findViewById(R.id.et_code)).setText("");
        // Clearing only the code disables the button again, so the enabled state follows each
        // edit.
        assertFalse(bindScreen.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void aBuyerAnswersTheQuestionnaireAndAppliesAsShopSellerAndBuyingAgent() throws IOException {
        AppRun app = new AppRun();
        // Seeds the stored session as a logged-in buyer, since this screen is opened without the
        // login flow.
        MmkvHelper.Companion.getInstance().putObject("userType", "0");
        MmkvHelper.Companion.getInstance().putObject("userId", "10002");
        // as the login screens open it for a buyer who has not answered
        Activity question = app.show(new Intent(RuntimeEnvironment.getApplication(), com.belromex.login.ui.newbuy.QuestionActivity.class));
        RecyclerView answers = question.findViewById(R.id.rv_question);
        // Two answer rows for the first question, loaded from the server.
        AppRun.waitUntil(() -> answers.getChildCount() == 2);
        TextView next = question.findViewById(R.id.btn_next);
        toastGap();
        // Tapping next with no row chosen is refused with a toast and the question stays.
        next.performClick();
        assertEquals("请选择您的答案", ShadowToast.getTextOfLatestToast());
        answers.getChildAt(1).performClick();
        next.performClick();
        // Idled so the second question and its relabelled button are bound before the checks.
        AppRun.idle();
        assertEquals("您每月的采购量？", ((TextView) question.findViewById(R.id.tv_question)).getText().toString());
        // The last question's button reads submit instead of next.
        assertEquals("提交", next.getText().toString());
        AppRun.waitUntil(() -> answers.getChildCount() == 2);
        answers.getChildAt(0).performClick();
        next.performClick();
        AppRun.waitUntil(() -> String.join(" ", app.routerLog).contains("/bMain/buyerMain"));
        Map<String, String> answered = last("IWxBiz/AnswerQuest");
        assertEquals("10002", answered.get("user_id"));
        // The answers go as one JSON array, one object per question in the order answered.
        assertEquals("[{\"quest_id\":1,\"answer\":\"12\"},{\"quest_id\":2,\"answer\":\"21\"}]", answered.get("answer"));
        assertTrue(question.isFinishing());

        // the buyer's role applications, as the buyer screens' auth dialog opens them
        ARouter.getInstance().build("/loginModule/authBuy").navigation(question);
        // The role applications screen, started through its route from the finished questionnaire.
        Activity roles = app.show(nextStarted(app, "BuyAuthActivity"));
        roles.findViewById(R.id.rl_sz).performClick();
        Activity shop = app.show(app.nextStarted());
        // Counted before picking so the wait below proves this image's upload reached the server.
        int uploads = AppRun.server().received("IBase/UploadPcImg").size();
        pick(shop, shop.findViewById(R.id.iv_img));
        AppRun.waitUntil(() -> AppRun.server().received("IBase/UploadPcImg").size() > uploads);
        ((EditText) shop.findViewById(R.id.et_shop)).setText("芳华服饰");
        shop.findViewById(R.id.ll_address).performClick();
        // The address picker is confirmed as soon as it appears, with its first entries.
        AppRun.waitUntil(() -> shop.getWindow().getDecorView().findViewWithTag("submit") != null);
        shop.getWindow().getDecorView().findViewWithTag("submit").performClick();
        ((EditText) shop.findViewById(R.id.et_address)).setText("沙河大街8号");
        // Earlier entries already mention the buyer main route, so only entries added after this
        // point are checked.
        int applies = app.routerLog.size();
        shop.findViewById(R.id.btn_commit).performClick();
        // The screen finishes itself once the application is accepted.
        AppRun.waitUntil(() -> shop.isFinishing());
        Map<String, String> store = last("IWxBiz/StoreApply");
        assertEquals("芳华服饰", store.get("shop_name"));
        // An image id of "0" would mean no uploaded picture was attached.
        assertTrue(!store.get("shop_imgid").equals("0"));
        // The chosen address travels as JSON, holding the picker's ids and the typed street.
        assertTrue(store.get("address_info").contains("\"province_id\":\"44\""));
        assertTrue(store.get("address_info").contains("沙河大街8号"));
        assertTrue(String.join(" ", app.routerLog.subList(applies, app.routerLog.size())).contains("/bMain/buyerMain"));

        roles.findViewById(R.id.rl_ms).performClick();
        // The next started activity is taken whatever its class, since this is the only one the
        // tap starts.
        Activity seller = app.show(app.nextStarted());
        toastGap();
        // An empty form is refused locally with a toast naming the first missing field.
        seller.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入平台名称", ShadowToast.getTextOfLatestToast());
        ((EditText) seller.findViewById(R.id.et_pt)).setText("抖音");
        ((EditText) seller.findViewById(R.id.et_wd)).setText("芳华小店");
        // Two pictures, each awaited before the next pick.
        upload(seller, R.id.iv_top1, R.id.iv_bottom1);
        seller.findViewById(R.id.btn_commit).performClick();
        AppRun.waitUntil(() -> seller.isFinishing());
        Map<String, String> emerce = last("IWxBiz/EmerceApply");
        assertEquals("10002", emerce.get("user_id"));
        assertEquals("抖音", emerce.get("plat_name"));
        assertEquals("芳华小店", emerce.get("account_name"));
        assertTrue(!emerce.get("bill1_imgid").equals("0") && !emerce.get("bill2_imgid").equals("0"));
        // The two bills must have received different image ids, showing each slot kept its own
        // upload.
        assertTrue(!emerce.get("bill1_imgid").equals(emerce.get("bill2_imgid")));

        // the buying agent (买手, chosen in the type list) applies with his ID card and two bills
        roles.findViewById(R.id.rl_ms).performClick();
        // Here the helper filters by class name, since the earlier seller screen may also record
        // starts.
        Activity agent = app.show(nextStarted(app, "AuthMsActivity"));
        agent.findViewById(R.id.rl_type).performClick();
        // The type list opens in a popup window, not in the activity, so it is read from the
        // latest popup.
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_type);
        // Four types are bound; the third is chosen.
        AppRun.waitUntil(() -> types.getChildCount() == 4);
        types.getChildAt(2).performClick();
        // Four pictures, one per slot, each uploaded in turn.
        upload(agent, R.id.iv_top, R.id.iv_bottom, R.id.iv_top1, R.id.iv_bottom1);
        agent.findViewById(R.id.btn_commit).performClick();
        AppRun.waitUntil(() -> agent.isFinishing());
        Map<String, String> buyer = last("IWxBiz/BuyerApply");
        assertEquals("10002", buyer.get("user_id"));
        // A set of the four ids has size four only if all are distinct.
        assertEquals(4, new java.util.HashSet<>(List.of(buyer.get("id_front_imgid"), buyer.get("id_back_imgid"),
                buyer.get("bill1_imgid"), buyer.get("bill2_imgid"))).size());
        // No field of the request body holds "0", so every picture id is set.
        assertTrue(!buyer.containsValue("0"));
    }

    // ---- helpers ----

    /** The app's toasts (PictureSelector's ToastUtils) drop a toast within 1.5 s of the last one. */
    private static void toastGap() {
        try {
            // 1.6 s exceeds the 1.5 s window, so the next toast is shown.
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each app.nextStarted call waits up to 30 s, so a test fails by timeout if the named activity
     * is never started.
     */
    private static Intent nextStarted(AppRun app, String activity) {
        Intent next = app.nextStarted();
        // Intents of other classes are consumed and dropped; the suffix match needs the simple
        // name after a dot.
        while (!next.getComponent().getClassName().endsWith("." + activity)) {
            next = app.nextStarted();
        }
        return next;
    }

    /**
     * The latest request body recorded for an API path, with a clear failure when there is none.
     */
    private static Map<String, String> last(String path) {
        List<Map<String, String>> got = AppRun.server().received(path);
        assertTrue(path + " not received", got.size() > 0);
        return got.get(got.size() - 1);
    }

    /**
     * Returns the first fragment of the given class in the activity's support manager; child
     * fragments are not searched.
     */
    private static Fragment fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static View withText(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        // findViewsWithText needs an ArrayList, hence the double cast; get(0) throws when nothing
        // matches.
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Taps a picture slot and answers the picker the app opens with one new image, as the picker does. */
    private static void pick(Activity activity, View slot) throws IOException {
        // open sleeps past the picker's guard before tapping, then idles so the picker request is
        // recorded.
        open(slot);
        ShadowActivity shadow = shadowOf(activity);
        // The picker start the slot recorded; its intent is answered as the picker would answer
        // it.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // The result carries one new image packed by PictureSelector; the activity passes it to
        // the slot's handler.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(image()));
        AppRun.idle();
    }

    /** The same for a picker opened with a result callback: the picker answers its listener. */
    private static void pickByCallback(View slot) throws IOException {
        // The listener is the static one the form set when opening the picker; it receives the
        // picked list directly.
        open(slot);
        PictureSelectionConfig.listener.onResult(image());
        AppRun.idle();
    }

    /** Picks an image into each slot and waits for its upload. */
    private static void upload(Activity activity, int... slots) throws IOException {
        for (int slot : slots) {
            // Counted per slot so the wait below stops only after this slot's upload.
            int before = AppRun.server().received("IBase/UploadPcImg").size();
            pick(activity, activity.findViewById(slot));
            AppRun.waitUntil(() -> AppRun.server().received("IBase/UploadPcImg").size() > before);
            // and its answer on the main thread: the user waits for the picture to show
            long shown = System.currentTimeMillis() + 500;
            // Polling rather than sleeping keeps the looper idle, so the upload's answer is
            // handled before the next pick.
            AppRun.waitUntil(() -> System.currentTimeMillis() > shown);
        }
    }

    private static void open(View slot) {
        try {
            // Sleeping 850 ms is enough for back-to-back picks across helpers and tests.
            Thread.sleep(850); // the picker ignores a second open within 800 ms
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Idled after the tap so the picker start or listener registration has happened before the
        // caller answers it.
        slot.performClick();
        AppRun.idle();
    }

    private static List<LocalMedia> image() throws IOException {
        // A new temporary file on each call, so every pick is a distinct file with its own path.
        File image = File.createTempFile("pick", ".jpeg");
        // Four bytes are written so the file is not empty.
        Files.write(image.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        LocalMedia media = new LocalMedia();
        media.setPath(image.getAbsolutePath());
        // Marking the media as an image keeps the app's image handling on this entry.
        media.setMimeType("image/jpeg");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        return picked;
    }
}
