/*
 * Robolectric tests that drive the supplier app from its launcher into the screens reached from
 * the main screen's third tab, plus the FAQ, which is opened by its route. All tests but the FAQ
 * one begin with openMineTab, which stores a session (user 10001, shop 20001), grants permissions,
 * follows the started intents to SupplierMainActivity and waits for the tab's store info. Screens
 * that get started are taken with started(), which skips intents until a class name matches, and
 * are then shown with app.show. Checks read on-screen text through the recursive helpers and the
 * request parameters AppRun.server() recorded under each endpoint path.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.base.state.ResultState;
import com.belromex.common.bean.StoreInfo;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.jiangdou.ui.JIangdouRechargeActivity;
import com.belromex.jiangdou.ui.JiangdouRecordingFragment;
import com.belromex.modulefeedback.ui.QuestionFragment;
import com.belromex.smain.ui.SupplierMainActivity;
import com.belromex.sprofile.R;
import com.belromex.sprofile.ui.SupplierProfileSettingFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

/**
 * The main screen's mine tab (settings switches, log out), the profile and its avatar, the invite
 * code and referred users, feedback, the FAQ, and the jiangdou balance, records and recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * JUnit makes a new instance for each test method, so state held in this AppRun starts fresh
     * for every test.
     */
    private final AppRun app = new AppRun();

    @Test
    public void theSettingsTabSwitchesReachTheStandInAndLogOutReturnsToLogin() {
        SupplierProfileSettingFragment mine = openMineTab();
        View view = mine.requireView();
        // Both values come from the store info the test server answers; the phone number is shown
        // masked.
        assertEquals("120", text(view, R.id.tv_jiangdou));
        assertEquals("138*****001", text(view, R.id.abps_txt_phone));
        // each switch asks the stand-in to flip its setting; the refreshed store info keeps it flipped.
        // The next switch waits for that refresh (the start's and the tab's store info come first),
        // so no answer comes after the log out.
        IntSupplier refreshes = () -> AppRun.server().received("IMerchant/GetMerchantInfo").size();
        Supplier<StoreInfo> stored = () -> MmkvHelper.Companion.getInstance().getObject("storeInfo", StoreInfo.class);
        AppRun.waitUntil(() -> refreshes.getAsInt() == 2);
        flip(view, R.id.switch_yf);
        // The wait checks both the count and the stored flag, so the stored store info is the
        // refresh that followed the flip: after switch_yf the count goes from 2 to 3 and
        // is_autopay turns true.
        AppRun.waitUntil(() -> refreshes.getAsInt() == 3 && stored.get().is_autopay());
        flip(view, R.id.switch_zf);
        AppRun.waitUntil(() -> refreshes.getAsInt() == 4 && stored.get().is_share());
        flip(view, R.id.switch_price);
        // The price switch turns its flag off rather than on, so is_showprice is expected false
        // after the fifth refresh.
        AppRun.waitUntil(() -> refreshes.getAsInt() == 5 && !stored.get().is_showprice());
        flip(view, R.id.fsps_sc_close_msg);
        // No store refresh is awaited after the chat switch, so the wait is on its own SetPartChat
        // request being recorded.
        AppRun.waitUntil(() -> AppRun.server().received("IShop/SetPartChat").size() == 1);
        // Each endpoint carries the logged-in id 10001 under a different parameter name: user_id
        // for auto pay, admin_id for share and for chat.
        assertEquals("10001", AppRun.server().received("IExpress/SetAutoPay").get(0).get("user_id"));
        assertEquals("10001", AppRun.server().received("IFound/SetProShare").get(0).get("admin_id"));
        assertEquals("10001", AppRun.server().received("IShop/SetPartChat").get(0).get("admin_id"));
        // The switch states are read after all refreshes, so they must still hold once the
        // refreshed store info is shown.
        assertTrue(((CompoundButton) view.findViewById(R.id.switch_yf)).isChecked());
        assertFalse(((CompoundButton) view.findViewById(R.id.switch_price)).isChecked());

        view.findViewById(R.id.fsps_btn_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出登录", shadowOf(dialog).getTitle().toString());
        // Confirming clears the stored session; idle() lets the resulting work run before the
        // stored keys are checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertNull(MmkvHelper.Companion.getInstance().getObject("userId", String.class));
        assertNull(MmkvHelper.Companion.getInstance().getObject("storeInfo", StoreInfo.class));
        // the supplier app returns to its login screen (the complete app to /splash/choseLoginType)
        assertEquals("com.belromex.login.ui.LoginMainActivity", app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theProfileShowsTheStoreAndANewAvatarIsUploadedAndShownAgain() throws IOException {
        SupplierProfileSettingFragment mine = openMineTab();
        mine.requireView().findViewById(R.id.fsps_cl_profile_data_content).performClick();
        // The edit screen must list all six values of the test store; containsAll ignores their
        // order.
        Activity edit = app.show(started("SupplierProfileEditActivity"));
        assertTrue(texts(edit.getWindow().getDecorView()).containsAll(List.of("张伟", "锦绣布行", "店主", "广州市", "3楼", "A301")));
        // viewWithText returns the clickable view holding the label, so this tap opens the picture
        // picker whose intent is taken next.
        viewWithText(edit.getWindow().getDecorView(), "头像").performClick();
        Intent picker = app.nextStarted();
        LocalMedia media = image();
        // The cut path is set to the same file as the path, so the picked media has a crop path
        // that points to an existing file.
        media.setCutPath(media.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // receiveResult hands the picked list back to the edit screen as a RESULT_OK answer to the
        // picker intent.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppRun.waitUntil(() -> MmkvHelper.Companion.getInstance().getObject("storeInfo", StoreInfo.class).getHead_img().startsWith("http://127.0.0.1"));
        assertEquals("10001", AppRun.server().received("IBase/SetPcHeadImg").get(0).get("userid"));
        // the store info the stand-in answers at the next start carries the new avatar
        String avatar = MmkvHelper.Companion.getInstance().getObject("storeInfo", StoreInfo.class).getHead_img();
        // Clearing the stored store info means the value compared after the relaunch is the one
        // the server answers, not the cached one.
        MmkvHelper.Companion.getInstance().putObject("storeInfo", null);
        app.launch();
        AppRun.waitUntil(() -> MmkvHelper.Companion.getInstance().getObject("storeInfo", StoreInfo.class) != null);
        assertEquals(avatar, MmkvHelper.Companion.getInstance().getObject("storeInfo", StoreInfo.class).getHead_img());
    }

    @Test
    public void theInviteCodeShowsAndItsReferredUsersOpen() {
        SupplierProfileSettingFragment mine = openMineTab();
        mine.requireView().findViewById(R.id.fsps_fl_invite_code_content).performClick();
        Activity invite = app.show(started("SupplierInviteActivity"));
        // The invite code arrives asynchronously, so the wait polls the text; the count of 2 is
        // read only once the code is shown.
        AppRun.waitUntil(() -> "JX2001".equals(text(invite.getWindow().getDecorView(), R.id.ficd_txt_invite_code)));
        assertEquals("2", text(invite.getWindow().getDecorView(), R.id.ficd_txt_invite_num));
        // The invite request is keyed by shop id 20001 alone, while InviteStat below sends both
        // ids.
        assertEquals("20001", AppRun.server().received("IMerchant/GetInviteInfo").get(0).get("shop_id"));
        invite.findViewById(R.id.tv_look).performClick();
        Activity users = app.show(started("RewardUserActivity"));
        AppRun.waitUntil(() -> "获得2个精准客户资源奖励".equals(text(users.getWindow().getDecorView(), R.id.tv_bottom)));
        assertTrue(texts(users.findViewById(R.id.rv_user)).containsAll(List.of("华美面料", "王芳", "王芳服饰")));
        Map<String, String> stat = AppRun.server().received("iplat/InviteStat").get(0);
        assertEquals("10001", stat.get("admin_id"));
        assertEquals("20001", stat.get("shop_id"));
    }

    @Test
    public void feedbackNeedsATypeAndATextAndReachesTheStandInWithItsPicture() throws IOException {
        SupplierProfileSettingFragment mine = openMineTab();
        mine.requireView().findViewById(R.id.fsps_fl_feedback_content).performClick();
        Activity feedback = app.show(started("FunctionFeedbackActivity"));
        RecyclerView types = feedback.findViewById(com.belromex.modulefeedback.R.id.abff_rv_feedback_type_list);
        // The type list is filled from the server, so the wait holds until a type text appears
        // before a row is tapped.
        AppRun.waitUntil(() -> texts(types).contains("体验问题"));
        View submit = viewWithText(feedback.getWindow().getDecorView(), "提交");
        // Tapping the second row is what makes the request below carry type_id 2.
        types.getChildAt(1).performClick();
        // Submitting with a type but no description is answered with a toast asking for the
        // description.
        submit.performClick();
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(com.belromex.modulefeedback.R.id.abff_ed_feedback_content)).setText("订单列表偶尔加载不出来");
        ((EditText) feedback.findViewById(com.belromex.modulefeedback.R.id.abff_ed_phone_num)).setText("13800000001");
        RecyclerView pictures = feedback.findViewById(com.belromex.modulefeedback.R.id.abff_rv_feedback_pic_list);
        // The fiv view in the first picture cell opens the picker whose intent is taken next.
        pictures.getChildAt(0).findViewById(com.belromex.res.R.id.fiv).performClick();
        Intent picker = app.nextStarted();
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(image());
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The valid submit ends with the screen finishing; by then exactly one image upload and
        // the AddSuggest request are recorded, with a non-empty sug_pics.
        submit.performClick();
        AppRun.waitUntil(feedback::isFinishing);
        assertEquals(1, AppRun.server().received("IBase/UploadPcImg").size());
        Map<String, String> sent = AppRun.server().received("IMall/AddSuggest").get(0);
        assertEquals("2", sent.get("type_id"));
        assertEquals("订单列表偶尔加载不出来", sent.get("sug_content"));
        assertEquals("13800000001", sent.get("mobile"));
        assertEquals("10001", sent.get("user_id"));
        assertFalse(sent.get("sug_pics").isEmpty());
    }

    @Test
    public void theFaqOpensItsFiveTabs() {
        Activity from = app.launch();
        // The FAQ is opened by its route from the launched activity, not from the mine tab.
        ARouter.getInstance().build("/commonModule/question").navigation(from);
        FragmentActivity faq = (FragmentActivity) app.show(started("QuestionActivity"));
        TabLayout tabs = faq.findViewById(com.belromex.modulefeedback.R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        ViewPager pager = faq.findViewById(com.belromex.modulefeedback.R.id.viewPager);
        // Each of the five tabs, once selected, must move the pager to the same index and resume a
        // QuestionFragment whose index argument is that number as a string, so tab 3 needs "3".
        for (int i = 0; i < 5; i++) {
            tabs.getTabAt(i).select();
            // Idling lets the pager switch and the fragment lifecycle settle before they are
            // checked.
            AppRun.idle();
            assertEquals(i, pager.getCurrentItem());
            String index = String.valueOf(i);
            assertTrue(faq.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof QuestionFragment
                    && f.isResumed() && index.equals(f.requireArguments().getString("index"))));
        }
        assertEquals("订单问题", tabs.getTabAt(4).getText().toString());
    }

    @Test
    public void theJiangdouBalanceAndItsEarnedAndSpentRecordsShow() {
        SupplierProfileSettingFragment mine = openMineTab();
        mine.requireView().findViewById(R.id.ll_jiangdou).performClick();
        FragmentActivity jiangdou = (FragmentActivity) app.show(started("JiangdouActivity"));
        // The balance of 120 is the same figure the mine tab showed.
        assertEquals("120", text(jiangdou.getWindow().getDecorView(), com.belromex.jiangdou.R.id.tv_num));
        ViewPager pages = jiangdou.findViewById(com.belromex.jiangdou.R.id.abvc_vp_content);
        // The pager holds both record lists, so its texts include the earned and the spent entries
        // once both requests are answered.
        AppRun.waitUntil(() -> texts(pages).containsAll(List.of("每日签到", "+150", "快递下单", "-50")));
        List<Map<String, String>> asked = AppRun.server().received("IMember/userscore");
        // Two userscore requests are expected, one for each record page, and one of them uses
        // type_id 2.
        assertEquals(2, asked.size());
        assertEquals("10001", asked.get(0).get("user_id"));
        assertTrue(asked.stream().anyMatch(a -> "2".equals(a.get("type_id"))));
        // The page whose type argument is 1 must list only the earned entry and not the spent one.
        View earned = jiangdou.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof JiangdouRecordingFragment && f.requireArguments().getInt("type") == 1).findFirst().get().requireView();
        assertTrue(texts(earned).contains("每日签到"));
        assertFalse(texts(earned).contains("快递下单"));
    }

    @Test
    public void aRechargeReachesTheStandInAndIsReportedNotPaid() {
        SupplierProfileSettingFragment mine = openMineTab();
        mine.requireView().findViewById(R.id.ll_jiangdou).performClick();
        Activity jiangdou = app.show(started("JiangdouActivity"));
        jiangdou.findViewById(com.belromex.jiangdou.R.id.tv_recharge).performClick();
        Activity recharge = app.show(started("JIangdouRechargeActivity"));
        ((EditText) recharge.findViewById(com.belromex.jiangdou.R.id.et_money)).setText("50");
        // With the default pay way the request carries payway_id 2 and total_fee 50.
        recharge.findViewById(com.belromex.jiangdou.R.id.tv_commit).performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("IShow/Recharge").isEmpty());
        Map<String, String> asked = AppRun.server().received("IShow/Recharge").get(0);
        assertEquals("2", asked.get("payway_id"));
        assertEquals("50", asked.get("total_fee"));
        assertEquals("10001", asked.get("user_id"));
        // The recharge is reported failed by a toast, and the recharge screen stays open.
        AppRun.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());
        // WeChat: the stand-in's pay data for the recharge goes to the WeChat SDK, which finds no WeChat to pay with
        ((EditText) recharge.findViewById(com.belromex.jiangdou.R.id.et_money)).setText("88");
        // Tapping ll_wx switches the pay way, so the next commit sends payway_id 1.
        recharge.findViewById(com.belromex.jiangdou.R.id.ll_wx).performClick();
        recharge.findViewById(com.belromex.jiangdou.R.id.tv_commit).performClick();
        AppRun.waitUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // The second recorded Recharge request is the WeChat one.
        Map<String, String> wx = AppRun.server().received("IShow/Recharge").get(1);
        assertEquals("1", wx.get("payway_id"));
        assertEquals("88", wx.get("total_fee"));
        // The pay data is read from the view model's live data as a Success carrying a JSON
        // string; it must echo total_fee 88, the fixed package value and a non-empty prepayid.
        JsonObject pay = JsonParser.parseString(((ResultState.Success<String>) ((JIangdouRechargeActivity) recharge)
                .getMViewModel().getWxLiveDate().getValue()).getData()).getAsJsonObject();
        assertEquals("88", pay.get("total_fee").getAsString());
        assertEquals("Sign=WXPay", pay.get("package").getAsString());
        assertFalse(pay.get("prepayid").getAsString().isEmpty());
        assertFalse(recharge.isFinishing());
        // the success page a paid recharge opens goes back by itself after 5 s
        ARouter.getInstance().build("/public/jiangdou/success").navigation(recharge);
        Activity success = app.show(started("JiangdouSuccessActivity"));
        // Each one-second step lowers the countdown by one: after second 1 the text shows 4, after
        // second 4 it shows 1, and the page is still open.
        for (int second = 1; second < 5; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals((5 - second) + "秒后自动返回", text(success.getWindow().getDecorView(), com.belromex.jiangdou.R.id.tv_time));
        }
        assertFalse(success.isFinishing());
        // The fifth second finishes the page.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(success.isFinishing());
    }

    // ---- the way there ----

    /** The main screen from the launcher with a stored supplier session, on its mine tab. */
    private SupplierProfileSettingFragment openMineTab() {
        // The stored user type, user id and shop id make the start take the logged-in supplier
        // path; the same ids reappear in the request checks.
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        // Permissions are granted before the launch, so any permission check made during the start
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        app.launch();
        Intent next = app.nextStarted();
        // A splash video screen may start first; its skip button moves on to the next screen.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // Any other intents started on the way are skipped until SupplierMainActivity's appears.
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        SupplierMainActivity main = (SupplierMainActivity) app.show(next);
        TabLayout tabs = main.findViewById(com.belromex.smain.R.id.asm_tab_layout);
        // Tab index 2 is the mine tab, and its fragment is looked up by its route tag.
        tabs.getTabAt(2).select();
        AppRun.idle();
        SupplierProfileSettingFragment mine = (SupplierProfileSettingFragment)
                main.getSupportFragmentManager().findFragmentByTag("/sProfile/profileMain");
        // the tab asks for the store info again when it shows; its answer is stored over the start's,
        // so the tests change the store info once that answer is in
        AppRun.waitUntil(() -> "锦绣布行".equals(text(mine.requireView(), R.id.fsps_txt_name))
                && mine.getMViewModel().getStoreInfoLiveData().getValue() != null);
        return mine;
    }

    /**
     * Skips started intents until a class name ends with a dot plus the simple name; the dot stops
     * QuestionActivity from matching a class whose simple name only ends with it.
     */
    private Intent started(String simpleName) {
        Intent next = app.nextStarted();
        while (!next.getComponent().getClassName().endsWith("." + simpleName)) next = app.nextStarted();
        return next;
    }

    /**
     * Writes four bytes to a new temp file with a .jpeg suffix and wraps its absolute path in a
     * LocalMedia typed image/jpeg.
     */
    private static LocalMedia image() throws IOException {
        File image = File.createTempFile("pick", ".jpeg");
        Files.write(image.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        LocalMedia media = new LocalMedia();
        media.setPath(image.getAbsolutePath());
        media.setMimeType("image/jpeg");
        return media;
    }

    /** A user's tap on a switch (the app only answers pressed switches). */
    private static void flip(View root, int id) {
        View sw = root.findViewById(id);
        sw.setPressed(true);
        sw.performClick();
        // The pressed state is cleared afterwards, so the switch is not left pressed for later
        // taps.
        sw.setPressed(false);
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if no view
     * has that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a TextView whose text equals the given text. It returns that TextView
     * if it is clickable, or else its direct parent, so a label inside a clickable row yields the
     * row. It returns null when nothing matches.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                View found = child instanceof TextView && text.equals(((TextView) child).getText().toString())
                        ? (child.isClickable() ? child : view) : viewWithText(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Collects texts depth-first, a view's own text before its children's, including any TextView
     * subclass such as EditText; a RecyclerView only yields its attached children.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText() != null) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
