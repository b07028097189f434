/*
 * Robolectric tests walk the store management screens reached from the supplier main screen's home
 * menu: the shop's decoration, its category tree, a sub-category's products and the home's
 * followers list. openMainScreen stores a supplier session and follows the launcher's starts past
 * the splash to SupplierMainActivity. openHub waits for the home's rules before tapping 店铺管理, and
 * openDecoration and openKinds go on from the hub. Activity results are fed in by hand through
 * Robolectric shadows: the text editor's result, the PictureSelector result that pick builds, and
 * the product picker's JSON. Each edit is checked in the last request the server received and
 * again by reopening the screen to see the saved values return.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.common.utils.MmkvHelper;
import com.belromex.shome.ui.SupplierHomeFragment;
import com.belromex.smain.ui.SupplierMainActivity;
import com.belromex.sstoremanager.R;
import com.belromex.sstoremanager.bean.StoreProductKindInfo;
import com.belromex.sstoremanager.ui.SShopDecorationActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Store management from the home menu "店铺管理": the hub, the decoration (texts and pictures), the
 * category tree, the products of a sub-category, and the shop's followers from the home.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreManagementTest {
    /**
     * Each test gets its own AppRun, and its queue of started intents drives every helper here.
     */
    private final AppRun app = new AppRun();

    @Test
    public void theHubOpensFromTheHomeMenuAndItsViewStoreOpensTheStorePage() {
        Activity hub = openHub(openMainScreen());
        // the hub's pictures: the store's adverts of type 1
        assertEquals("1", last("IHome/ShopAdvert2").get("type_id"));
        assertEquals("10001", last("IHome/ShopAdvert2").get("user_id"));
        byText(hub, "查看店铺").performClick();
        assertEquals("com.belromex.store.ui.StoreMainActivity", app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void decorationTextAndPicturesReachTheStandInAndShowAgain() throws Exception {
        Activity hub = openHub(openMainScreen());
        SShopDecorationActivity decoration = openDecoration(hub);
        // The description is filled from the IShop/ShopBrief reply, so the test waits for it.
        AppRun.waitUntil(() -> "棉麻面料批发".equals(decoration.getShopDesc()));

        decoration.findViewById(R.id.ssd_tv_hint_desc).performClick();
        // The hint starts the editor for a result. Keeping the request lets that result be handed
        // back to this activity below.
        ShadowActivity.IntentForResult request = shadowOf(decoration).getNextStartedActivityForResult();
        Activity editor = app.show(request.intent);
        // The editor opens with the current description already filled in.
        assertEquals("棉麻面料批发", ((EditText) editor.findViewById(R.id.ssi_ed_introduced)).getText().toString());
        ((EditText) editor.findViewById(R.id.ssi_ed_introduced)).setText("专营棉麻面料二十年");
        byText(editor, "完成").performClick();
        // The editor's result intent reaches the decoration only through this explicit call on its
        // shadow.
        shadowOf(decoration).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        // Each pick replaces one picture with a temporary file: the store picture here, then the
        // first payment slot.
        pick(decoration, decoration.findViewById(R.id.iv_img), picture("store"));
        RecyclerView payments = decoration.findViewById(R.id.ssd_rv_payment_pic);
        pick(decoration, payments.getChildAt(0).findViewById(com.belromex.res.R.id.fiv), picture("wechat"));
        byText(decoration, "保存").performClick();
        // Saving sends IShop/EditBrief and closes the screen, so its finishing marks the request
        // as done.
        AppRun.waitUntil(decoration::isFinishing);
        Map<String, String> saved = last("IShop/EditBrief");
        assertEquals("专营棉麻面料二十年", saved.get("shop_desc"));
        assertEquals("20001", saved.get("shop_id"));
        // img_id is the id of the uploaded store picture, so it is no longer "0".
        assertNotEquals("0", saved.get("img_id"));
        // A single uploaded payment picture gives a pay_imgs value that is one bare number.
        assertTrue(saved.get("pay_imgs").matches("\\d+"));

        SShopDecorationActivity again = openDecoration(hub);
        AppRun.waitUntil(() -> "专营棉麻面料二十年".equals(again.getShopDesc()));
        // The reopened screen loads the store picture from a path built from the saved id, for
        // example "/files/<img_id>.jpeg".
        assertTrue(again.getSelectImg().getPath().endsWith("/files/" + saved.get("img_id") + ".jpeg"));
        AppRun.waitUntil(() -> ((RecyclerView) again.findViewById(R.id.ssd_rv_payment_pic)).getChildCount() == 2);
        // The first payment picture's path also carries the saved pay_imgs id.
        assertTrue(again.getSelectPicList().get(0).getPath().contains("/files/" + saved.get("pay_imgs") + "."));
    }

    @Test
    public void anIntroductionTypedBeforeTheEditorIsCoveredIsKeptWhenItComesBack() {
        SShopDecorationActivity decoration = openDecoration(openHub(openMainScreen()));
        AppRun.waitUntil(() -> "棉麻面料批发".equals(decoration.getShopDesc()));
        decoration.findViewById(R.id.ssd_tv_hint_desc).performClick();
        ShadowActivity.IntentForResult request = shadowOf(decoration).getNextStartedActivityForResult();
        Activity editor = app.show(request.intent);
        EditText introduced = editor.findViewById(R.id.ssi_ed_introduced);
        introduced.setText("专营棉麻面料二十年");
        // another screen covers the editor, then the user comes back to it
        new Instrumentation().callActivityOnResume(editor);
        assertEquals("专营棉麻面料二十年", introduced.getText().toString());
        byText(editor, "完成").performClick();
        // The editor hands the text back under the extra "storeIntroduced".
        assertEquals("专营棉麻面料二十年", shadowOf(editor).getResultIntent().getStringExtra("storeIntroduced"));
    }

    @Test
    public void aCategoryAddedInTheEditorIsSavedWithNewIdsAndListed() {
        FragmentActivity kinds = openKinds(openHub(openMainScreen()));
        RecyclerView tree = kinds.findViewById(R.id.sspk_rv_product_kind_list);
        AppRun.waitUntil(() -> texts(tree).contains("衬衫"));

        byText(kinds, "编辑").performClick();
        FragmentActivity editor = (FragmentActivity) app.show(app.nextStarted());
        RecyclerView rows = editor.findViewById(R.id.ssepk_rv_product_kind_list);
        AppRun.waitUntil(() -> texts(rows).contains("上装"));
        byText(editor, "添加一级分类").performClick();
        answerDialog(editor, "裤装");
        AppRun.waitUntil(() -> texts(rows).contains("裤装"));
        // The last "添加子分类" row belongs to the category just added, "裤装", because new top
        // categories go at the end.
        List<View> footers = rowsWithText(rows, "添加子分类");
        footers.get(footers.size() - 1).performClick();
        answerDialog(editor, "阔腿裤");
        AppRun.waitUntil(() -> texts(rows).contains("阔腿裤"));
        byText(editor, "保存").performClick();
        AppRun.waitUntil(editor::isFinishing);
        String posted = last("IShop/EditKind").get("shop_kind");
        // The new sub-category is posted with kind_id 0, since it has no id until the server
        // assigns one.
        assertTrue(posted, posted.contains("\"kind_name\":\"裤装\",\"sub_list\":[{\"kind_id\":0,\"kind_name\":\"阔腿裤\"}]"));

        // A fresh start of the same category screen loads the tree again from the server.
        FragmentActivity listed = (FragmentActivity) app.show(new Intent(kinds, kinds.getClass()));
        RecyclerView again = listed.findViewById(R.id.sspk_rv_product_kind_list);
        AppRun.waitUntil(() -> texts(again).contains("阔腿裤"));
        rowsWithText(again, "阔腿裤").get(0).performClick();
        Intent bind = app.nextStarted();
        // Tapping a sub-category starts its product screen with the whole SubProductKind as a
        // serializable extra.
        StoreProductKindInfo.SubProductKind kind = (StoreProductKindInfo.SubProductKind) bind.getSerializableExtra("productKindInfo");
        assertEquals("阔腿裤", kind.getKind_name());
        // After saving, the new sub-category carries a real id instead of the 0 it was posted
        // with.
        assertNotEquals(0, kind.getKind_id());
    }

    @Test
    public void aSubCategoryHoldsTheProductsBoundToIt() {
        FragmentActivity kinds = openKinds(openHub(openMainScreen()));
        RecyclerView tree = kinds.findViewById(R.id.sspk_rv_product_kind_list);
        AppRun.waitUntil(() -> texts(tree).contains("衬衫"));
        rowsWithText(tree, "衬衫").get(0).performClick();
        Intent open = app.nextStarted();
        Activity products = app.show(open);
        RecyclerView list = products.findViewById(R.id.asspkbpl_rv_product_list);
        AppRun.waitUntil(() -> texts(list).contains("全棉府绸衬衫"));
        // The product list is requested by the id of "衬衫", 502.
        assertEquals("502", last("IShop/ShopKindProduct").get("kind_id"));

        rowsWithText(list, "全棉府绸衬衫").get(0).findViewById(R.id.ibptkv_ib_product_del).performClick();
        // The delete call is sent after the tap returns, so the test waits until it is recorded.
        AppRun.waitUntil(() -> !AppRun.server().received("IShop/DelOneProduct").isEmpty());
        assertEquals("40101", last("IShop/DelOneProduct").get("product_id"));

        byText(products, "添加商品").performClick();
        assertEquals("com.belromex.cgoods.ui.ChoiceGoodsProductListActivity", app.nextStarted().getComponent().getClassName());
        // the product picker (/goods/selectProduct) answers the products picked, as JSON
        shadowOf(products).callOnActivityResult(2000, Activity.RESULT_OK, new Intent().putExtra("productInfo",
                "[{\"product_id\":40102,\"product_title\":\"亚麻阔腿裤\",\"product_img\":\"\",\"sell_price\":\"68\",\"product_psn\":\"YM-12\"}]"));
        AppRun.waitUntil(() -> texts(list).contains("亚麻阔腿裤"));
        byText(products, "保存").performClick();
        AppRun.waitUntil(products::isFinishing);
        // Only the ids of the picked products are posted.
        assertEquals("[{\"product_id\":40102}]", last("IShop/AddKindProduct").get("product_ids"));

        // The same intent shows the sub-category again, now holding the added product and without
        // the deleted one.
        Activity again = app.show(open);
        RecyclerView bound = again.findViewById(R.id.asspkbpl_rv_product_list);
        AppRun.waitUntil(() -> texts(bound).contains("亚麻阔腿裤"));
        assertFalse(texts(bound).contains("全棉府绸衬衫"));
    }

    @Test
    public void theHomesFollowersRowListsTheShopsFollowersFromOneRequest() {
        SupplierMainActivity main = openMainScreen();
        main.findViewById(com.belromex.shome.R.id.ll_attention).performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.sstoremanager.ui.SStoreAttentionListActivity", next.getComponent().getClassName());
        Activity followers = app.show(next);
        RecyclerView list = followers.findViewById(R.id.rv_attention);
        AppRun.waitUntil(() -> texts(list).contains("王芳"));
        assertTrue(texts(list).contains("芳华服饰"));
        // Only this shop's followers are listed, so "王强" is absent.
        assertFalse(texts(list).contains("王强"));
        List<Map<String, String>> asked = AppRun.server().received("IShop/AttentList");
        // One request for page 1 with the shop id fills the whole list.
        assertEquals(1, asked.size());
        assertEquals("1", asked.get(0).get("currentpage"));
        assertEquals("20001", asked.get(0).get("shop_id"));
    }

    // ---- the way there ----

    /** From the launcher with a stored supplier session, as SupplierMainTest does. */
    private SupplierMainActivity openMainScreen() {
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        app.launch();
        Intent next = app.nextStarted();
        // The help video, when the splash gets one, is skipped first.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // Starts before the main screen are passed over until it comes up.
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        return (SupplierMainActivity) app.show(next);
    }

    /** The home menu's "店铺管理", once the home has the account's rules. */
    private Activity openHub(SupplierMainActivity main) {
        // The home fragment is tagged with its route path.
        SupplierHomeFragment home = (SupplierHomeFragment) main.getSupportFragmentManager().findFragmentByTag("/sHome/homeMain");
        // The menu entry is tapped only after the home holds the account's rules.
        AppRun.waitUntil(() -> home.getMainRuleInfo() != null);
        RecyclerView menu = main.findViewById(com.belromex.shome.R.id.fssh_menu_recycler);
        AppRun.waitUntil(() -> !rowsWithText(menu, "店铺管理").isEmpty());
        rowsWithText(menu, "店铺管理").get(0).performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.sstoremanager.ui.SStoreManagerMainActivity", next.getComponent().getClassName());
        return app.show(next);
    }

    private SShopDecorationActivity openDecoration(Activity hub) {
        hub.findViewById(R.id.ssmm_ll_decoration_shop_content).performClick();
        Intent next = app.nextStarted();
        assertEquals(SShopDecorationActivity.class.getName(), next.getComponent().getClassName());
        SShopDecorationActivity decoration = (SShopDecorationActivity) app.show(next);
        // Waits until the brief request is recorded, so the description load has begun.
        AppRun.waitUntil(() -> !AppRun.server().received("IShop/ShopBrief").isEmpty());
        return decoration;
    }

    private FragmentActivity openKinds(Activity hub) {
        ((View) hub.findViewById(R.id.ssmm_tv_category_tv_title).getParent()).performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.sstoremanager.ui.SStoreProductKindActivity", next.getComponent().getClassName());
        return (FragmentActivity) app.show(next);
    }

    /** Types the name into the open name dialog and confirms it. */
    private static void answerDialog(FragmentActivity activity, String name) {
        // Runs pending work so the dialog's fragment is added before the lookup.
        AppRun.idle();
        // The name dialog is shown under the tag "dialog".
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("the dialog was not shown", dialog);
        ((EditText) dialog.requireView().findViewById(R.id.fasdd_ed_change_content)).setText(name);
        dialog.requireView().findViewById(R.id.fasdd_btn_confirm).performClick();
        // Lets the confirmed name reach the list before the caller checks it.
        AppRun.idle();
    }

    /** Taps the view that opens PictureSelector and answers its request with the files, as the picker does. */
    private static void pick(Activity activity, View view, File... files) throws InterruptedException {
        // the picker ignores a tap within 800 ms of the one before: the user takes a moment
        Thread.sleep(850);
        // The tap must start an activity for result, which the next line fetches.
        view.performClick();
        AppRun.idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picker was not opened", request);
        List<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            // Each file is reported as a JPEG.
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        // PictureSelector.putIntentResult builds the same kind of result intent the picker
        // returns.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppRun.idle();
    }

    private static File picture(String name) throws Exception {
        // A temporary file whose name starts with the given word and ends in ".jpeg".
        File file = File.createTempFile(name, ".jpeg");
        // The content is plain text; the test checks only the ids and paths that come back.
        Files.write(file.toPath(), (name + " picture bytes").getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> all = AppRun.server().received(path);
        // Fails, naming the path, when it was never called.
        assertFalse(path + " was not called", all.isEmpty());
        return all.get(all.size() - 1);
    }

    // ---- what the screens show ----

    private static List<View> rowsWithText(RecyclerView list, String text) {
        List<View> rows = new ArrayList<>();
        // Only rows the RecyclerView has laid out are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static View byText(Activity activity, String text) {
        // Searches the whole window, so a match in a toolbar or dialog-free layout is found as
        // well.
        View hit = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, hit);
        return hit;
    }

    private static View withText(View view, String text) {
        // Needs the whole text to match exactly, so "保存" does not match a longer label that
        // contains it. The first such view in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = withText(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects texts depth first, with TextView subclasses such as buttons and EditTexts
        // included.
        if (view instanceof TextView && ((TextView) view).getText() != null) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
