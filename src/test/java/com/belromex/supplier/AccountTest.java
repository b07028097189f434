/*
 * Drives the change-mobile, cancel-account and reset-password flows end to end under Robolectric.
 * Each test first logs in through the real login screens with logIn, which leaves a stored
 * session. fromSettings then reads the stored shop's mobile and routes to the screen under test
 * the way settings would. The calls and last helpers read what the server received on a path, so
 * the asserts check both the screens and the posted form fields. logOut removes the session keys,
 * so a later logIn or afterNumber starts again from the login screen.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.bean.StoreInfo;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * The account screens that settings opens (change mobile, cancel account, reset password), each from
 * a session made by logging in through the login screens, against the backend stand-in (seed
 * supplier 13800000001 / 123456; the codes it sends for these screens are 1234).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String MOBILE = "13800000001";
    private static final String PASSWORD = "123456";
    private static final String CODE = "1234";

    /** The screen the login screen opens for a number: the password screen for a registered one. */
    private static Intent afterNumber(AppRun app, String mobile) {
        app.launch();
        // The first activity the launch starts is the login screen.
        Activity login = app.show(app.nextStarted());
        ((EditText) login.findViewById(R.id.alm_et_phone_number)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        // Whether the number is registered decides which screen the get-code tap starts. The
        // intent comes back unshown, so callers can check its class before showing it.
        login.findViewById(R.id.alm_btn_get_ver).performClick();
        return app.nextStarted();
    }

    /** Logs in by password through the app's login screens and waits for the main route. */
    private static void logIn(String mobile, String password) {
        AppRun app = new AppRun();
        Intent next = afterNumber(app, mobile);
        assertEquals("com.belromex.login.ui.PasswordActivity", next.getComponent().getClassName());
        FragmentActivity screen = (FragmentActivity) app.show(next);
        // The password input lives in a fragment inside this container, so its views are found
        // through the fragment's view, not the activity's.
        Fragment input = screen.getSupportFragmentManager().findFragmentById(R.id.asps_fl_container);
        ((EditText) input.requireView().findViewById(R.id.fslpi_et_password)).setText(password);
        input.requireView().findViewById(R.id.fslpi_submit).performClick();
        assertEquals("com.belromex.smain.ui.SupplierMainActivity", app.nextStarted().getComponent().getClassName());
        // last reads the newest post, so a second logIn in the same test checks its own request.
        assertEquals(mobile, last("IBase/UserLogin", "mobile"));
    }

    /** Logs out as the settings page does: the session is removed (the user type stays). */
    private static void logOut() {
        // Once storeInfo is removed, fromSettings has nothing to read until logIn stores a new
        // one.
        MmkvHelper.Companion.getInstance().getMmkv().removeValuesForKeys(new String[]{"storeInfo", "userId", "userInfo"});
    }

    /** Opens a route as the settings page does, with the stored shop's mobile. */
    private static Activity fromSettings(AppRun app, String route) {
        // The mobile comes from the session that logIn stored, so fromSettings needs a logIn
        // before it.
        String mobile = MmkvHelper.Companion.getInstance().getObject("storeInfo", StoreInfo.class).getMobile();
        ARouter.getInstance().build(route).withString("mobile", mobile).navigation(RuntimeEnvironment.getApplication());
        return app.show(app.nextStarted());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // Idling after typing lets the screen react to the new text before the next step.
        AppRun.idle();
    }

    /** Taps send and waits for the code's answer: the send button counts down. */
    private static void sendCode(Activity screen, int send) {
        TextView button = screen.findViewById(send);
        button.performClick();
        // The wait ends when the label reads digits followed by "s", for example "59s". That
        // countdown starts once the code request is answered, so the check of the posted fields
        // comes after the post.
        AppRun.waitUntil(() -> button.getText().toString().matches("\\d+s.*"));
    }

    private static int calls(String path) {
        return AppRun.server().received(path).size();
    }

    private static String last(String path, String field) {
        List<Map<String, String>> posts = AppRun.server().received(path);
        // Gives the newest post on path. If the path was never called, get(-1) throws an
        // IndexOutOfBoundsException.
        return posts.get(posts.size() - 1).get(field);
    }

    private static View withText(View view, String text) {
        // Searches depth first for the first view whose text equals text exactly. contentEquals
        // compares with any CharSequence, such as styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void changingTheMobileMovesTheLoginToTheNewNumber() {
        logIn(MOBILE, PASSWORD);
        AppRun app = new AppRun();
        Activity verify = fromSettings(app, "/loginModule/modifyMobile");
        // The screen shows only the first three and last three digits, with five stars between
        // them.
        assertEquals("138*****001", ((TextView) verify.findViewById(R.id.tv_mobile)).getText().toString());
        sendCode(verify, R.id.tv_resend);
        assertEquals("10001", last("IBase/GetVerifyCode", "user_id"));
        // A wrong code comes first: it must give the error toast and start nothing. Then the right
        // code opens the new-mobile step.
        type(verify, R.id.et_code, "4321");
        verify.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_code, CODE);
        verify.findViewById(R.id.tv_next).performClick();
        Activity newMobile = app.show(app.nextStarted());
        assertEquals("VerifyNewMobileActivity", newMobile.getClass().getSimpleName());
        String changed = "13900000077";
        type(newMobile, R.id.et_mobile, changed);
        sendCode(newMobile, R.id.tv_resend);
        assertEquals(changed, last("IBase/SendVerCode", "mobile"));
        type(newMobile, R.id.et_code, CODE);
        newMobile.findViewById(R.id.tv_next).performClick();
        // The screen finishes once the change succeeds, so waiting on isFinishing puts the
        // ModifyMobile check after the post.
        AppRun.waitUntil(newMobile::isFinishing);
        assertEquals(changed, last("IBase/ModifyMobile", "mobile"));
        // the new number logs in by password; the old one is now offered registration by code
        logOut();
        // A password login with the new number shows the account moved on the server. The old
        // number then leads to the code screen used for unregistered numbers.
        logIn(changed, PASSWORD);
        logOut();
        Intent old = afterNumber(new AppRun(), MOBILE);
        assertEquals("com.belromex.login.ui.VerCodeActivity", old.getComponent().getClassName());
    }

    @Test
    public void cancellingTheAccountNeedsTheNoticeAgreedThenLogsOut() {
        logIn(MOBILE, PASSWORD);
        AppRun app = new AppRun();
        Activity logout = fromSettings(app, "/loginModule/logout");
        logout.findViewById(R.id.tv_protocol).performClick();
        assertEquals("com.belromex.login.ui.logout.LogoutAgreementActivity",
                app.nextStarted().getComponent().getClassName());
        // Calls are counted before the tap without agreement, so the next assert proves that tap
        // posted nothing.
        int cancels = calls("ibase/CancelAccount");
        logout.findViewById(R.id.tv_logout).performClick();
        assertEquals("请先阅读《衣酱乎账号注销须知》", ShadowToast.getTextOfLatestToast());
        assertEquals(cancels, calls("ibase/CancelAccount"));
        ((CheckBox) logout.findViewById(R.id.cb_agree)).setChecked(true);
        logout.findViewById(R.id.tv_logout).performClick();
        Intent next = app.nextStarted();
        assertEquals("10001", last("ibase/CancelAccount", "user_id"));
        assertEquals("com.belromex.login.ui.LoginMainActivity", next.getComponent().getClassName());
        // Cancelling clears the stored session as well as routing to the login main screen.
        assertNull(MmkvHelper.Companion.getInstance().getObject("userId", String.class));
        assertNull(MmkvHelper.Companion.getInstance().getObject("storeInfo", StoreInfo.class));
        // the account is gone: its number is now offered registration by code
        Intent again = afterNumber(new AppRun(), MOBILE);
        assertEquals("com.belromex.login.ui.VerCodeActivity", again.getComponent().getClassName());
    }

    @Test
    public void aPasswordResetByCodeLogsInAfterwards() {
        logIn(MOBILE, PASSWORD);
        AppRun app = new AppRun();
        Activity check = fromSettings(app, "/safeModule/check");
        sendCode(check, com.belromex.modulepassword.R.id.assc_txt_resend);
        assertEquals("10001", last("IBase/GetVerifyCode", "user_id"));
        ((EditText) check.findViewById(com.belromex.modulepassword.R.id.assc_vbv_ver).findViewById(R.id.pet)).setText(CODE);
        AppRun.idle();
        Intent next = app.nextStarted();
        assertEquals(MOBILE, next.getStringExtra("phoneNum"));
        Activity set = app.show(next);
        type(set, com.belromex.modulepassword.R.id.assnp_et_password, "abc12345");
        type(set, com.belromex.modulepassword.R.id.assnp_et_password_again, "abc12345");
        // The confirm button is found by its visible label, searched across the whole window.
        withText(set.getWindow().getDecorView(), "确定").performClick();
        AppRun.waitUntil(set::isFinishing);
        assertEquals("abc12345", last("IBase/SetPwd", "password"));
        logOut();
        // After logOut, a login with the new password shows the reset reached the account on the
        // server.
        logIn(MOBILE, "abc12345");
    }
}
