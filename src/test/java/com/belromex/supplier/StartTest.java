/*
 * Robolectric tests launch the app from the launcher and check where the splash sends the user: to
 * login without a session, through IM login and merchant info to the main screen for the stored
 * supplier, and back to login for an unknown user id. Recorded calls are counted before launch and
 * compared afterwards, so calls recorded earlier do not affect the result.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belromex.common.utils.MmkvHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The start from the launcher (README's start command runs this class): the splash asks the
 * backend for its help video, then routes by the stored session.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutSessionTheSplashOpensTheLoginScreen() {
        AppRun app = new AppRun();
        int before = AppRun.server().received("IShow/GetProHelp").size();
        app.launch();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.login.ui.LoginMainActivity", next.getComponent().getClassName());
        List<Map<String, String>> asked = AppRun.server().received("IShow/GetProHelp");
        // Exactly one help-video request is made per launch.
        assertEquals(before + 1, asked.size());
        assertEquals("1", asked.get(asked.size() - 1).get("admin_id"));
        // Showing the login screen checks that it starts without error.
        app.show(next);
    }

    @Test
    public void storedSupplierSessionLogsInToImAndRequestsTheMainScreen() {
        AppRun app = new AppRun();
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        int imLogins = AppRun.server().received("IChat/ImLogin").size();
        app.launch();
        // The IM login happens after launch returns, so the test waits for the count to grow.
        AppRun.waitUntil(() -> AppRun.server().received("IChat/ImLogin").size() > imLogins);
        List<Map<String, String>> merchant = AppRun.server().received("IMerchant/GetMerchantInfo");
        // The merchant info is asked for the stored user id.
        assertEquals("10001", merchant.get(merchant.size() - 1).get("user_id"));
        Intent next = app.nextStarted();
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            // the help video came first: skip it
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // the login screen is pushed first, the main screen over it on its arrival (the latest start is returned first)
        assertEquals("com.belromex.smain.ui.SupplierMainActivity", next.getComponent().getClassName());
        // The login screen comes out second, being the earlier start.
        assertEquals("com.belromex.login.ui.LoginMainActivity", app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void storedSessionOfAnUnknownUserFallsBackToLogin() {
        AppRun app = new AppRun();
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "99999");
        int imLogins = AppRun.server().received("IChat/ImLogin").size();
        app.launch();
        assertEquals("com.belromex.login.ui.LoginMainActivity", app.nextStarted().getComponent().getClassName());
        // An unknown user id does not get as far as the IM login.
        assertTrue(AppRun.server().received("IChat/ImLogin").size() == imLogins);
    }
}
