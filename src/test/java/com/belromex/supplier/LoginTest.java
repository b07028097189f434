/*
 * Runs login, code login and registration from a launch without a stored session. The path covers
 * the login screen's three agreement dialogs, the phone number check, the password and code steps,
 * and the registration screens. Checks are made on started intents, toasts, MMKV values and
 * recorded requests. Helpers carry a test forward step by step: loginScreen launches, ask fills in
 * the number and the terms box and presses next, and passwordStep follows a registered number to
 * the password fragment.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belromex.common.bean.StoreInfo;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Log in, log in by code and register, from the launcher through the login screens, against the
 * backend stand-in (seed supplier 13800000001 / 123456; every code it sends is 123456).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit 4 creates a fresh instance, and so a fresh AppRun, for each test.
     */
    private final AppRun app = new AppRun();

    /** The login screen as the launcher opens it without a session. */
    private FragmentActivity loginScreen() {
        // Without a stored session, the first screen the launcher starts is the login screen.
        app.launch();
        return (FragmentActivity) app.show(app.nextStarted());
    }

    /** Types the number, ticks the terms and asks for the next step. */
    private static void ask(Activity login, String mobile, boolean agreed) {
        ((EditText) login.findViewById(R.id.alm_et_phone_number)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(agreed);
        // Idling afterwards runs posted work, so a toast or a started screen is visible to the
        // caller.
        login.findViewById(R.id.alm_btn_get_ver).performClick();
        AppRun.idle();
    }

    /**
     * passwordType 1 marks the password-login page; registration reaches the same screen with
     * passwordType 0. The fragment inside asps_fl_container is returned.
     */
    private Fragment passwordStep(String mobile) {
        FragmentActivity login = loginScreen();
        ask(login, mobile, true);
        Intent next = app.nextStarted();
        assertEquals("com.belromex.login.ui.PasswordActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("passwordType", -1));
        FragmentActivity password = (FragmentActivity) app.show(next);
        return password.getSupportFragmentManager().findFragmentById(R.id.asps_fl_container);
    }

    /**
     * No button is pressed: filling the code field is enough for the screen to check the code, as
     * the tests see a toast or a started screen right after.
     */
    private static void typeCode(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.svc_vbv_ver).findViewById(R.id.pet)).setText(code);
        AppRun.idle();
    }

    /**
     * Depth first, returns the first TextView whose text equals the given text exactly, or null
     * when there is none.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int calls(String path) {
        return AppRun.server().received(path).size();
    }

    @Test
    public void agreeingIsRememberedAndTheTermsLinksOpenTheWebPage() {
        FragmentActivity login = loginScreen();
        // The first of the agreement dialogs is tagged "agree1".
        DialogFragment first = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("agree1");
        assertNotNull(first);
        TextView terms = first.requireView().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        // The terms text holds exactly two links; the second opens the user agreement page.
        assertEquals(2, links.length);
        // The span's onClick is called directly, as a tap on that part of the text would call it.
        links[1].onClick(terms);
        Intent web = app.nextStarted();
        assertEquals("com.belromex.moduleweb.ui.WebActivity", web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("webTitle"));
        // Agreeing is stored, so loginScreen() below opens the screen without the dialog.
        first.requireView().findViewById(R.id.tv_agree).performClick();
        AppRun.idle();
        // the next start shows no dialog
        assertNull(loginScreen().getSupportFragmentManager().findFragmentByTag("agree1"));
    }

    @Test
    public void decliningEveryAgreementClosesTheLoginScreen() throws PackageManager.NameNotFoundException {
        FragmentActivity login = loginScreen();
        // Each decline shows the next dialog, so the loop finds "agree2" and "agree3" only after
        // declining the one before.
        for (String tag : new String[]{"agree1", "agree2", "agree3"}) {
            DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag(tag);
            assertNotNull(tag, dialog);
            dialog.requireView().findViewById(R.id.tv_cancel).performClick();
            AppRun.idle();
        }
        // Declining the last dialog starts the login screen itself again.
        Intent again = app.nextStarted();
        assertEquals(login.getComponentName(), again.getComponent());
        // the screen is single-task: Android hands the intent to the one on screen
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                login.getPackageManager().getActivityInfo(login.getComponentName(), 0).launchMode);
        // Robolectric does not route the intent to the running activity, so onNewIntent is called
        // by hand; that is what finishes the screen.
        new Instrumentation().callActivityOnNewIntent(login, again);
        assertTrue(login.isFinishing());
    }

    @Test
    public void theNumberIsCheckedBeforeTheBackendIsAsked() {
        FragmentActivity login = loginScreen();
        // The count is taken first, because the launch may already have sent requests.
        int asked = calls("IBase/IsRegin");
        ((EditText) login.findViewById(R.id.alm_et_phone_number)).setText("1380000000");
        // Ten digits keep the next button disabled.
        assertFalse(login.findViewById(R.id.alm_btn_get_ver).isEnabled());
        // An unticked terms box is refused with a toast before anything is sent.
        ask(login, "13800000001", false);
        assertEquals("请阅读并勾选用户协议和隐私声明", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts keeps the next check from reading the previous message.
        AppRun.freshToasts();
        // Eleven digits that do not start with 1 are refused as a wrong number.
        ask(login, "23800000001", true);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows that both refusals happened before the backend was asked.
        assertEquals(asked, calls("IBase/IsRegin"));
    }

    @Test
    public void aRegisteredNumberLogsInByPasswordAndOpensTheMainScreen() {
        Fragment password = passwordStep("13800000001");
        ((EditText) password.requireView().findViewById(R.id.fslpi_et_password)).setText("123456");
        password.requireView().findViewById(R.id.fslpi_submit).performClick();
        // A successful login starts the main screen and stores the user id and the store info in
        // MMKV.
        assertEquals("com.belromex.smain.ui.SupplierMainActivity", app.nextStarted().getComponent().getClassName());
        List<Map<String, String>> login = AppRun.server().received("IBase/UserLogin");
        assertEquals("13800000001", login.get(login.size() - 1).get("mobile"));
        assertEquals("10001", MmkvHelper.Companion.getInstance().getObject("userId", String.class));
        assertEquals("锦绣布行", MmkvHelper.Companion.getInstance().getObject("storeInfo", StoreInfo.class).getMerchant_name());
        assertTrue(password.requireActivity().isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        Fragment password = passwordStep("13800000001");
        // After a failed login, no merchant info is fetched, so this count stays as it is.
        int merchant = calls("IMerchant/GetMerchantInfo");
        ((EditText) password.requireView().findViewById(R.id.fslpi_et_password)).setText("654321");
        password.requireView().findViewById(R.id.fslpi_submit).performClick();
        // The toast shows the message from the server's answer.
        AppRun.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(password.requireActivity().isFinishing());
        assertEquals(merchant, calls("IMerchant/GetMerchantInfo"));
        assertNull(MmkvHelper.Companion.getInstance().getObject("userId", String.class));
    }

    @Test
    public void aRegisteredNumberLogsInByCode() {
        // a fresh install: no earlier login stored a user type, the code screen takes the answer's
        Fragment password = passwordStep("13800000001");
        // The code-login link leaves the password page for the code screen; type 1 marks login,
        // where registration uses type 2.
        password.requireView().findViewById(R.id.fslpi_auth_code_login).performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.login.ui.VerCodeActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
        Activity code = app.show(next);
        // A wrong code is refused with a toast and the screen stays.
        typeCode(code, "000000");
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        AppRun.freshToasts();
        typeCode(code, "123456");
        assertEquals("com.belromex.smain.ui.SupplierMainActivity", app.nextStarted().getComponent().getClassName());
        assertEquals("10001", MmkvHelper.Companion.getInstance().getObject("userId", String.class));
        assertTrue(code.isFinishing());
    }

    @Test
    public void aNewNumberRegistersWithCodeAndPasswordThenLogsInByPassword() {
        FragmentActivity login = loginScreen();
        // A number the server does not know goes to the code screen with type 2 (registration)
        // instead of the password page.
        ask(login, "13900000002", true);
        Intent next = app.nextStarted();
        assertEquals("com.belromex.login.ui.VerCodeActivity", next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", -1));
        typeCode(app.show(next), "123456");
        next = app.nextStarted();
        // After the code, the password screen opens in setting mode, passwordType 0.
        assertEquals(0, next.getIntExtra("passwordType", -1));
        FragmentActivity setting = (FragmentActivity) app.show(next);
        Fragment password = setting.getSupportFragmentManager().findFragmentById(R.id.asps_fl_container);
        ((EditText) password.requireView().findViewById(R.id.fsrps_et_password)).setText("abc123");
        // Saving the password sends SetPwd for the new number and opens the data preparation note.
        password.requireView().findViewById(R.id.fsrps_submit).performClick();
        next = app.nextStarted();
        assertEquals("com.belromex.login.ui.supplier.SDataPrepareNoteActivity", next.getComponent().getClassName());
        List<Map<String, String>> set = AppRun.server().received("IBase/SetPwd");
        assertEquals("13900000002", set.get(set.size() - 1).get("mobile"));
        FragmentActivity note = (FragmentActivity) app.show(next);
        // "联系客服" opens the contact dialog, tagged "contactDialog".
        withText(note.getWindow().getDecorView(), "联系客服").performClick();
        AppRun.idle();
        assertNotNull(note.getSupportFragmentManager().findFragmentByTag("contactDialog"));
        withText(note.getWindow().getDecorView(), "去认证").performClick();
        // "去认证" starts the authentication screen with the new number as "phoneNum"; the closing
        // passwordStep then shows the number counts as registered.
        next = app.nextStarted();
        assertEquals("com.belromex.login.ui.supplier.SAuthActivity", next.getComponent().getClassName());
        assertEquals("13900000002", next.getStringExtra("phoneNum"));
        // the number is now registered: the login screen asks for its password
        passwordStep("13900000002");
    }
}
