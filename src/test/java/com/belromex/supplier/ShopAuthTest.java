/*
 * Drives registration and the supplier, material and logistics shop authentication screens under
 * Robolectric, then checks the fields and images those forms posted to the test server. register
 * walks the login, code and password screens and returns the intent the password submit starts,
 * which carries a RegUserInfo under "verInfo". The tests either show that intent or copy its
 * extras into MAuthActivity or LAuthActivity. pick answers each picture request with a temporary
 * file through PictureSelector's result intent, and download fetches the posted image URL so its
 * bytes can be compared with that file. clickSuccessDialog taps the submit button of the dialog
 * tagged "dialog" that follows a successful submit.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.login.R;
import com.belromex.login.bean.RegUserInfo;
import com.belromex.login.ui.logistics.LAuthActivity;
import com.belromex.login.ui.material.MAuthActivity;
import com.belromex.login.ui.supplier.SDataPrepareNoteActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shop authentication after registration: supplier (SAuthActivity, also its edit mode for an
 * existing shop), material (MAuthActivity) and logistics (LAuthActivity). Pictures come back from
 * the picker as PictureSelector returns them; the uploads post the files' bytes to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAuthTest {

    @Test
    public void newSupplierAuthenticatesItsShopAndEntersTheMainScreen() throws Exception {
        // Each test builds its own AppRun, since every flow here starts from a fresh launch.
        AppRun app = new AppRun();
        grant();
        String mobile = "13900000501";
        Intent registered = register(app, mobile);
        // The registration's user id is kept so it can be compared with the stored userId and the
        // follow-up merchant info request.
        RegUserInfo reg = (RegUserInfo) registered.getSerializableExtra("verInfo");
        Activity note = app.show(registered);
        byText(note, "去认证").performClick();
        Activity auth = app.show(app.nextStarted());

        ((EditText) auth.findViewById(R.id.sa_ed_store_name)).setText("新布行");
        ((EditText) auth.findViewById(R.id.sa_ed_corporate)).setText("李娜");
        ((EditText) auth.findViewById(R.id.et_code)).setText("A8");
        auth.findViewById(R.id.sa_fl_select_city).performClick();
        // The city picker's view tagged "submit" exists only once the picker is shown. Tapping it
        // accepts the preselected city, 广州市.
        AppRun.waitUntil(() -> auth.getWindow().getDecorView().findViewWithTag("submit") != null);
        auth.getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("广州市", ((TextView) auth.findViewById(R.id.sa_txt_city)).getText().toString());
        auth.findViewById(R.id.sa_fl_select_address).performClick();
        AppRun.waitUntil(() -> auth.findViewById(R.id.btnSubmit) != null);
        auth.findViewById(R.id.btnSubmit).performClick();
        // The address picker fills the field with its levels joined by "/".
        assertEquals("中大布匹市场/A栋/3楼/A301", ((TextView) auth.findViewById(R.id.sa_txt_store_address)).getText().toString());
        File licence = picture("licence");
        pick(auth, R.id.sa_fl_upload_business_id, licence);
        pick(auth, R.id.sa_fl_upload_id_card_front, picture("front"));
        pick(auth, R.id.sa_fl_upload_id_card_back, picture("back"));
        pick(auth, R.id.sa_fl_upload_face_id, picture("face"));

        // Counting ImLogin calls before submitting lets the wait near the end see a new one,
        // whatever earlier flows sent.
        int imLogins = AppRun.server().received("IChat/ImLogin").size();
        auth.findViewById(R.id.sa_btn_submit_auth).performClick();
        clickSuccessDialog(auth);
        assertEquals("com.belromex.smain.ui.SupplierMainActivity", app.nextStarted().getComponent().getClassName());

        Map<String, String> shop = last("IMerchant/AddShopInfo");
        assertEquals(mobile, shop.get("mobile"));
        assertEquals("新布行", shop.get("shop_name"));
        // The city and floor from the pickers are posted as ids, both "1" here.
        assertEquals("1", shop.get("cityid"));
        assertEquals("1", shop.get("floorid"));
        assertEquals("A8", shop.get("invite_code"));
        // business_img holds a URL. Downloading it and matching the licence file's bytes shows
        // that the picked file itself was uploaded.
        assertArrayEquals(Files.readAllBytes(licence.toPath()), download(shop.get("business_img")));
        assertEquals(reg.getUser_id(), MmkvHelper.Companion.getInstance().getObject("userId", String.class));
        assertEquals(reg.getUser_id(), last("IMerchant/GetMerchantInfo").get("user_id"));
        AppRun.waitUntil(() -> AppRun.server().received("IChat/ImLogin").size() > imLogins);
        assertTrue(auth.isFinishing());
    }

    @Test
    public void supplierEditsItsShopFromTheRouteInEditMode() {
        AppRun app = new AppRun();
        grant();
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        // as the profile settings and the auth-failed dialog open it
        ARouter.getInstance().build("/loginModule/authFunction").withBoolean("isEditMode", true)
                .navigation(RuntimeEnvironment.getApplication());
        Activity auth = app.show(app.nextStarted());
        // The store name field filling from MerchantInfo shows the shop has loaded; the
        // merchant_id asked for is the stored userId.
        AppRun.waitUntil(() -> "锦绣布行".equals(((EditText) auth.findViewById(R.id.sa_ed_store_name)).getText().toString()));
        assertEquals("10001", last("IMerchant/MerchantInfo").get("merchant_id"));
        assertEquals("广州市", ((TextView) auth.findViewById(R.id.sa_txt_city)).getText().toString());

        ((EditText) auth.findViewById(R.id.sa_ed_store_name)).setText("锦绣布行二店");
        ((EditText) auth.findViewById(R.id.et_code)).setText("A8");
        // The upload count taken here must still match after submit, so unchanged pictures are
        // sent without being uploaded again.
        int uploads = AppRun.server().received("IBase/UploadPcImg").size();
        auth.findViewById(R.id.sa_btn_submit_auth).performClick();
        AppRun.waitUntil(auth::isFinishing);

        Map<String, String> shop = last("IMerchant/AddShopInfo");
        // The mobile and real_name posted come from the loaded shop, since the test never types
        // them.
        assertEquals("13800000001", shop.get("mobile"));
        assertEquals("锦绣布行二店", shop.get("shop_name"));
        assertEquals("张伟", shop.get("real_name"));
        assertEquals(uploads, AppRun.server().received("IBase/UploadPcImg").size());
    }

    @Test
    public void materialSupplierAuthenticatesWithContractPictures() throws Exception {
        AppRun app = new AppRun();
        grant();
        String mobile = "13900000601";
        Intent registered = register(app, mobile);
        RegUserInfo reg = (RegUserInfo) registered.getSerializableExtra("verInfo");
        // the intent the pre-auth note starts in the material app
        Activity auth = app.show(new Intent(RuntimeEnvironment.getApplication(), MAuthActivity.class).putExtras(registered));

        pick(auth, R.id.sa_fl_upload_business_id, picture("licence"));
        pick(auth, R.id.sa_fl_upload_id_card_front, picture("front"));
        pick(auth, R.id.sa_fl_upload_id_card_back, picture("back"));
        pick(auth, R.id.sa_fl_upload_face_id, picture("face"));
        RecyclerView contracts = auth.findViewById(R.id.sa_rv_other_auth);
        // The contract list gets its first child, the add-picture cell, only after a layout pass,
        // so its fiv view is looked up after the wait.
        AppRun.waitUntil(() -> contracts.getChildCount() > 0);
        File contract = picture("contract");
        pick(auth, contracts.getChildAt(0).findViewById(com.belromex.res.R.id.fiv), contract);
        ((EditText) auth.findViewById(R.id.sa_ed_store_name)).setText("辅料行");
        ((EditText) auth.findViewById(R.id.sa_ed_corporate)).setText("王芳");
        ((EditText) auth.findViewById(R.id.sa_txt_store_address)).setText("中大辅料城B12");
        auth.findViewById(R.id.sa_fl_select_city).performClick();
        AppRun.waitUntil(() -> auth.getWindow().getDecorView().findViewWithTag("submit") != null);
        auth.getWindow().getDecorView().findViewWithTag("submit").performClick();

        auth.findViewById(R.id.sa_btn_submit_auth).performClick();
        clickSuccessDialog(auth);
        assertEquals("com.belromex.smain.ui.SupplierMainActivity", app.nextStarted().getComponent().getClassName());

        // At least one GetMatPlace request is made. Its choice shows up as placeid "1" in the
        // submitted shop.
        assertTrue(AppRun.server().received("IBase/GetMatPlace").size() > 0);
        // the supplier app's branch of the material screen submits as a shop
        Map<String, String> shop = last("IMerchant/AddShopInfo");
        assertEquals(mobile, shop.get("mobile"));
        assertEquals("中大辅料城B12", shop.get("address"));
        assertEquals("1", shop.get("placeid"));
        // With one contract picture, contract_imgs holds a single URL, whose bytes must match the
        // picked file.
        assertArrayEquals(Files.readAllBytes(contract.toPath()), download(shop.get("contract_imgs")));
        assertEquals(reg.getUser_id(), MmkvHelper.Companion.getInstance().getObject("userId", String.class));
    }

    @Test
    public void logisticsCompanyAuthenticatesAndEntersItsMainScreen() throws Exception {
        AppRun app = new AppRun();
        grant();
        String mobile = "13900000701";
        Intent registered = register(app, mobile);
        RegUserInfo reg = (RegUserInfo) registered.getSerializableExtra("verInfo");
        // the intent the password-setting screen starts in the logistics app
        Activity auth = app.show(new Intent(RuntimeEnvironment.getApplication(), LAuthActivity.class).putExtras(registered));
        // The markets are requested when the screen opens, before any field is filled.
        AppRun.waitUntil(() -> AppRun.server().received("IBase/GetMarket").size() > 0);

        File licence = picture("licence");
        pick(auth, R.id.ala_fl_upload_business_id, licence);
        pick(auth, R.id.ala_fl_upload_id_card_front, picture("front"));
        pick(auth, R.id.ala_fl_upload_id_card_back, picture("back"));
        ((EditText) auth.findViewById(R.id.ala_ed_company)).setText("顺达物流");
        ((EditText) auth.findViewById(R.id.ala_ed_address)).setText("沙河镇物流园3号");
        // without a market the form asks for one and sends nothing
        auth.findViewById(R.id.ala_btn_submit_auth).performClick();
        // The toast and the empty AddExpInfo record together show that the missing market stopped
        // the submit before any request was sent.
        assertEquals("请选择所在市场", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.server().received("IMerchant/AddExpInfo").isEmpty());

        auth.findViewById(R.id.ala_ll_select_market).performClick();
        AppRun.waitUntil(() -> auth.getWindow().getDecorView().findViewWithTag("submit") != null);
        auth.getWindow().getDecorView().findViewWithTag("submit").performClick();
        auth.findViewById(R.id.ala_btn_submit_auth).performClick();
        clickSuccessDialog(auth);
        // This flow moves on through an ARouter path rather than a started intent, so the router
        // log is waited on instead.
        AppRun.waitUntil(() -> String.join(" ", app.routerLog).contains("/lMain/logisticsMain"));

        Map<String, String> exp = last("IMerchant/AddExpInfo");
        assertEquals(mobile, exp.get("mobile"));
        assertEquals("1", exp.get("market_id"));
        assertEquals("顺达物流", exp.get("shop_name"));
        assertArrayEquals(Files.readAllBytes(licence.toPath()), download(exp.get("business_img")));
        // The follow-up merchant info request uses the registration's user id as merchant_id.
        assertEquals(reg.getUser_id(), last("IMerchant/GetMerchantInfo").get("merchant_id"));
        assertTrue(auth.isFinishing());
    }

    // ---- helpers ----

    /** The user has allowed what the auth screens ask for. */
    private static void grant() {
        // Granting these up front keeps permission dialogs from the picture and auth screens out
        // of the flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> all = AppRun.server().received(path);
        // Fails the test if the path was never requested. Otherwise returns the parameters of the
        // latest request to it.
        assertTrue(path + " was not called", all.size() > 0);
        return all.get(all.size() - 1);
    }

    private static View byText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively anywhere in the text, and this returns the
        // first match. That is looser than the exact match used in the shipping tests.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view shows " + text, found.size() > 0);
        return found.get(0);
    }

    /** A picture file as the gallery would hand it over. */
    private static File picture(String name) throws Exception {
        // The file contents are built from the name, so each picture has distinct bytes and a
        // download can be told apart from the others.
        File file = File.createTempFile(name, ".jpeg");
        Files.write(file.toPath(), (name + " picture bytes").getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static void pick(Activity activity, int viewId, File file) throws InterruptedException {
        // Looks the view up by id and hands it to the view-based pick.
        pick(activity, activity.findViewById(viewId), file);
    }

    /** Taps the view that opens PictureSelector and answers its request with the file, as the picker does. */
    private static void pick(Activity activity, View view, File file) throws InterruptedException {
        // the picker ignores a tap within 800 ms of the one before: the user takes a moment
        Thread.sleep(850);
        view.performClick();
        AppRun.idle();
        // A tap inside the picker's 800 ms window would leave no for-result request, and
        // assertNotNull below would fail.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picker was not opened", request);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/jpeg");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // putIntentResult builds the result intent the picker would return, holding the one picked
        // file's path and image/jpeg type.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppRun.idle();
    }

    private static void clickSuccessDialog(Activity activity) {
        // The dialog is committed asynchronously after the submit request, so this waits for its
        // tag. The idle that follows lets its view be created before the button is looked up.
        AppRun.waitUntil(() -> ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("dialog");
        AppRun.idle();
        dialog.requireView().findViewById(R.id.tv_submit).performClick();
        AppRun.idle();
    }

    /** Registers a new number through the login screens; answers the intent the password setting then starts. */
    private static Intent register(AppRun app, String mobile) {
        // Fills the phone number and ticks the checkbox before asking for a code. Entering the
        // six-digit code alone causes the password screen to be started, with no button tapped.
        app.launch();
        Activity login = app.show(app.nextStarted());
        ((EditText) login.findViewById(R.id.alm_et_phone_number)).setText(mobile);
        ((android.widget.CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.alm_btn_get_ver).performClick();
        Activity code = app.show(app.nextStarted());
        ((EditText) code.findViewById(R.id.svc_vbv_ver).findViewById(R.id.pet)).setText("123456");
        FragmentActivity setting = (FragmentActivity) app.show(app.nextStarted());
        // The password form is a fragment in asps_fl_container, so its views are read from the
        // fragment's view rather than the activity.
        View password = setting.getSupportFragmentManager().findFragmentById(R.id.asps_fl_container).requireView();
        ((EditText) password.findViewById(R.id.fsrps_et_password)).setText("654321");
        password.findViewById(R.id.fsrps_submit).performClick();
        Intent next = app.nextStarted();
        // Registration must end on SDataPrepareNoteActivity. Its intent is returned unshown, so
        // each test can show it or copy its extras into another auth screen.
        assertEquals(SDataPrepareNoteActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static byte[] download(String url) throws Exception {
        // try-with-resources closes the stream after readAllBytes reads the whole response.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
