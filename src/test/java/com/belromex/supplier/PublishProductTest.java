/*
 * Drives the supplier app under Robolectric to publish a product, edit it again and manage its
 * detail pictures, and checks the form fields that the server recorded for each request. A test
 * reaches the form in one of two ways: openForm taps the main screen's "上新" entry, and openForEdit
 * follows the ARouter route that the product list's edit button uses. Both start with
 * openMainScreen, which stores a supplier session in MMKV and grants permissions. Sub-screens the
 * form starts for a result are shown by open, and Picker.back passes each finished screen's result
 * back to the form. Products that a test needs beforehand are posted straight over HTTP with
 * upload and post, and last reads back the most recent request on a path.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.shome.ui.SupplierHomeFragment;
import com.belromex.slaunchproduct.R;
import com.belromex.slaunchproduct.bean.LivePicInfo;
import com.belromex.slaunchproduct.ui.SLaunchProductActivity;
import com.belromex.smain.ui.SupplierMainActivity;
import com.belromex.smanagerproduct.ui.SProductListFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Publishing a product from the home screen's "上新" entry with every picker of the form, editing
 * it again, and its detail pictures, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishProductTest {
    /**
     * Each test instance has its own AppRun; its launch, nextStarted and show calls move the test
     * from one started intent to the next as running activities.
     */
    private final AppRun app = new AppRun();

    /**
     * Fills every picker of a new product, publishes it, follows the success dialog to the product
     * list, opens the product's edit from its row and saves a new price.
     */
    @Test
    public void aProductIsPublishedWithWhatEachPickerReturned() throws Exception {
        // Counting the uploads first lets the later check add exactly this run's two uploads to
        // whatever the server had already recorded.
        int uploads = AppRun.server().received("IBase/UploadPcImg").size();
        Activity form = openForm();
        // The main picture is picked through the fiv view in the last row of the main-picture
        // list, which lastChild waits for.
        pick(form, lastChild(form, R.id.slp_rv_product_pic).findViewById(com.belromex.res.R.id.fiv), picture("main"));

        // Every picker follows the same order: open shows the started screen, the test taps inside
        // it, and back hands the finished screen's result to the form before the form's labels are
        // read.
        Picker kind = open(form, R.id.slp_fl_product_kind_content);
        clickText(kind.screen.findViewById(R.id.spk_rv_kind_list), "棉布");
        kind.back(form);
        assertEquals("棉布", text(form, R.id.slp_txt_product_kind));

        Picker brand = open(form, R.id.slp_fl_brand_content);
        clickText(brand.screen.findViewById(R.id.sb_rv_brand_list), "锦绣");
        brand.back(form);

        // Two materials are tapped in turn. The form joins their names with "/" and the request
        // sends their ids joined with a comma, "1,2".
        Picker materials = open(form, R.id.slp_fl_materials_content);
        clickText(materials.screen.findViewById(R.id.sm_rv_materials_list), "棉");
        clickText(materials.screen.findViewById(R.id.sm_rv_materials_list), "麻");
        byText(materials.screen, "确定").performClick();
        materials.back(form);
        assertEquals("棉/麻", text(form, R.id.slp_txt_materials));

        // One colour and two sizes, S and M, are chosen. The SKU check after publishing looks for
        // the red/M combination with the batch stock.
        Picker spec = open(form, R.id.slp_fl_specification_content);
        clickText(spec.screen.findViewById(R.id.sps_rv_color), "红色");
        clickText(spec.screen.findViewById(R.id.sps_rv_size), "S");
        clickText(spec.screen.findViewById(R.id.sps_rv_size), "M");
        byText(spec.screen, "批量录入库存").performClick();
        // The batch-stock dialog is a DialogFragment tagged "dialog" that is added asynchronously,
        // and requireView would throw before its view exists.
        AppRun.waitUntil(() -> dialog(spec.screen, "dialog") != null);
        View batch = dialog(spec.screen, "dialog").requireView();
        ((EditText) batch.findViewById(R.id.bed_ed_product_sku)).setText("100");
        batch.findViewById(R.id.bed_btn_confirm).performClick();
        // Idles so the batch confirm has taken effect before the picker's own "确定" is tapped.
        AppRun.idle();
        byText(spec.screen, "确定").performClick();
        spec.back(form);
        assertEquals("已选择", text(form, R.id.slp_txt_specification));

        // The season chosen here is sent as an element of a product property; the request check
        // expects element 41 under property 4.
        Picker design = open(form, R.id.slp_fl_design_content);
        clickText(design.screen.findViewById(R.id.sdf_rv_season), "春季");
        design.screen.findViewById(R.id.sdf_btn_submit).performClick();
        design.back(form);

        // The main label and the sub label chosen here become product_label
        // {"main_id":1,"sub_ids":"2"}.
        Picker label = open(form, R.id.slp_fl_product_label_content);
        clickText(label.screen.findViewById(R.id.sgpl_rv_main_label_list), "新品");
        clickText(label.screen.findViewById(R.id.sgpl_rv_sub_label_list), "爆款");
        label.screen.findViewById(R.id.sgpl_btn_save_data).performClick();
        label.back(form);

        Picker details = open(form, R.id.slp_fl_live_pic_content);
        pick(details.screen, byText(details.screen, "添加图片"), picture("detail"));
        byText(details.screen, "确定").performClick();
        details.back(form);
        assertEquals("已选择", text(form, R.id.slp_txt_live_pic));

        ((EditText) form.findViewById(R.id.slp_ed_product_name)).setText("春季撞色衬衫");
        ((EditText) form.findViewById(R.id.slp_ed_item_no)).setText("CS-01");
        ((EditText) form.findViewById(R.id.slp_ed_product_price)).setText("59");
        ((EditText) form.findViewById(R.id.et_minimum)).setText("10");
        // "Launch now" posts IProduct/PublishProcuct. The success dialog, a fragment with the
        // empty tag "", appears once the answer has arrived, so waiting for it means the request
        // has been recorded.
        form.findViewById(R.id.slp_btn_launch_now).performClick();
        AppRun.waitUntil(() -> dialog(form, "") != null);

        // Each recorded request is a map of its form fields, so these checks compare the strings
        // exactly as the form sent them.
        Map<String, String> sent = last("IProduct/PublishProcuct");
        // merchant_id is the userId that openMainScreen stored in MMKV.
        assertEquals("10001", sent.get("merchant_id"));
        assertEquals("5", sent.get("class_id"));
        assertEquals("1", sent.get("brand_id"));
        assertEquals("1,2", sent.get("material_id"));
        assertEquals("1", sent.get("state_id"));
        assertEquals("春季撞色衬衫", sent.get("title"));
        assertEquals("CS-01", sent.get("psn"));
        assertEquals("59", sent.get("sell_price"));
        assertEquals("10", sent.get("batch_num"));
        // The assertion message is the whole SKU string, so a failure shows what was actually
        // sent.
        assertTrue(sent.get("product_sku"), sent.get("product_sku").contains("{\"color_id\":101,\"color_name\":\"红色\",\"size_id\":202,\"size_name\":\"M\",\"stock_num\":\"100\"}"));
        assertTrue(sent.get("product_model"), sent.get("product_model").contains("\"spec_id\":201"));
        assertTrue(sent.get("product_property"), sent.get("product_property").contains("{\"element_list\":[{\"element_id\":41}],\"property_id\":4}"));
        assertEquals("{\"main_id\":1,\"sub_ids\":\"2\"}", sent.get("product_label"));
        // the main picture and the detail picture went up first; the product names them by id
        assertEquals(uploads + 2, AppRun.server().received("IBase/UploadPcImg").size());
        // product_pics holds a single numeric id, which is the id the upload returned for the main
        // picture, not a path.
        assertTrue(sent.get("product_pics").matches("\\d+"));
        assertTrue(sent.get("product_desc"), sent.get("product_desc").contains("\"img_id\":"));

        // the success dialog offers the product list
        dialog(form, "").requireView().findViewById(R.id.fspgsd_btn_watch_now).performClick();
        // Other intents can be started before the list, so this skips ahead until the product list
        // activity comes up.
        Intent list = app.nextStarted();
        while (!list.getComponent().getClassName().equals("com.belromex.smanagerproduct.ui.SProductListActivity")) list = app.nextStarted();
        // The list is started with a ruleInfo extra; openForEdit passes the same extra when it
        // goes to the form.
        assertNotNull(list.getSerializableExtra("ruleInfo"));

        // the list shows it on sale with the shop's other products; its own edit button opens it in the form again
        FragmentActivity products = (FragmentActivity) app.show(list);
        // A one-element array lets the lambda keep the RecyclerView it found, because a lambda
        // cannot assign a local variable.
        RecyclerView[] onSale = new RecyclerView[1];
        // Waits for the SProductListFragment whose productKind argument is 1 and whose list
        // already shows "全棉府绸衬衫", another product of the shop. Its presence means that fragment's
        // list has loaded.
        AppRun.waitUntil(() -> products.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SProductListFragment
                && f.getView() != null && f.requireArguments().getInt("productKind") == 1
                && withText(onSale[0] = f.requireView().findViewById(com.belromex.smanagerproduct.R.id.spl_rv_product_list), "全棉府绸衬衫") != null));
        View[] title = new View[1];
        // A RecyclerView lays out only visible rows, so every poll scrolls to the last item until
        // the new product's title is laid out.
        AppRun.waitUntil(() -> {
            onSale[0].scrollToPosition(onSale[0].getAdapter().getItemCount() - 1);
            return (title[0] = withText(onSale[0], "春季撞色衬衫")) != null;
        });
        // Starting from the title TextView, the loop climbs through parents until it reaches a
        // view that contains the edit button, which is the product's row.
        View row = title[0];
        while (row.findViewById(com.belromex.smanagerproduct.R.id.ipv_ib_product_edit) == null) row = (View) row.getParent();
        row.findViewById(com.belromex.smanagerproduct.R.id.ipv_ib_product_edit).performClick();
        // The edit button starts the form again, skipping past any other intents. Its productId
        // extra names the product the form loads.
        Intent edit = app.nextStarted();
        while (!edit.getComponent().getClassName().equals(SLaunchProductActivity.class.getName())) edit = app.nextStarted();
        String productId = edit.getStringExtra("productId");
        Activity again = app.show(edit);
        // The name field is filled only after the product info has been answered, so waiting on it
        // means every restored field is in place.
        AppRun.waitUntil(() -> "春季撞色衬衫".equals(text(again, R.id.slp_ed_product_name)));
        assertEquals(productId, last("IMerchant/ProductInfo").get("product_id"));
        assertEquals("CS-01", text(again, R.id.slp_ed_item_no));
        assertEquals("已选择", text(again, R.id.slp_txt_live_pic));
        ((EditText) again.findViewById(R.id.slp_ed_product_price)).setText("62");
        // In edit mode the form shows slp_btn_save_product, which posts IMerchant/UpdateProcuct
        // instead of a new publish.
        again.findViewById(R.id.slp_btn_save_product).performClick();
        AppRun.waitUntil(() -> dialog(again, "") != null);
        Map<String, String> saved = last("IMerchant/UpdateProcuct");
        assertEquals(productId, saved.get("product_id"));
        assertEquals("62", saved.get("sell_price"));
        // the detail picture published is named by its id again
        String detailId = sent.get("product_desc").replaceAll(".*(\"img_id\":\\d+).*", "$1");
        assertTrue(saved.get("product_desc"), saved.get("product_desc").contains(detailId));
    }

    /**
     * Posts a finished product directly, opens it as the list's edit does, checks that every
     * picker's label is restored, and saves it. The posted JSON strings must come back unchanged
     * and no picture may be uploaded again.
     */
    @Test
    public void editingAProductReloadsItsChoicesAndSavesThemBack() throws Exception {
        // a product the shop published before, posted as the form posts it
        String pic = upload(picture("main"));
        String detail = upload(picture("detail"));
        String sku = "[{\"color_id\":101,\"color_name\":\"红色\",\"size_id\":201,\"size_name\":\"S\",\"stock_num\":\"8\"}]";
        String model = "[{\"model_id\":2,\"spec_list\":[{\"input_img\":\"\",\"input_value\":\"S\",\"spec_code\":\"\",\"spec_id\":201}]},"
                + "{\"model_id\":1,\"spec_list\":[{\"input_img\":\"\",\"input_value\":\"红色\",\"spec_code\":\"#FF0000\",\"spec_id\":101}]}]";
        String property = "[{\"element_list\":[{\"element_id\":41}],\"property_id\":4}]";
        String label = "{\"main_id\":1,\"sub_ids\":\"2\"}";
        String desc = "[{\"img_desc\":\"领口细节\",\"img_url\":\"x\",\"img_id\":" + detail + "}]";
        // post answers the response's data field, which for a publish is the new product's id.
        String productId = post("IProduct/PublishProcuct", "merchant_id=10001&class_id=5&brand_id=1&type_id=2&material_id=1,2"
                + "&state_id=1&is_vip=1&is_open=0&psn=CS-01&title=" + enc("春季撞色衬衫") + "&product_detail=&product_pics=" + pic
                + "&video_id=0&product_model=" + enc(model) + "&product_sku=" + enc(sku) + "&product_property=" + enc(property)
                + "&product_size=null&product_desc=" + enc(desc) + "&product_label=" + enc(label)
                + "&product_id=&sell_price=59&batch_num=10");

        // as the product list's "edit" opens it
        SupplierMainActivity main = openMainScreen();
        // The ruleInfo extra comes from the home fragment's rule info, which is why openMainScreen
        // waits for those rules before it returns.
        ARouter.getInstance().build("/sLaunchProduct/launchProduct").withString("productId", productId)
                .withSerializable("ruleInfo", home(main).getMainRuleInfo().getProductMag().getSubModule()).navigation(main);
        Activity form = app.show(app.nextStarted());
        AppRun.waitUntil(() -> "春季撞色衬衫".equals(text(form, R.id.slp_ed_product_name)));
        assertEquals(productId, last("IMerchant/ProductInfo").get("product_id"));
        assertEquals("CS-01", text(form, R.id.slp_ed_item_no));
        assertEquals("棉布", text(form, R.id.slp_txt_product_kind));
        assertEquals("锦绣", text(form, R.id.slp_txt_brand));
        assertEquals("棉/麻", text(form, R.id.slp_txt_materials));
        // The pickers that do not show a single name show "已选择" once their choices have been
        // restored.
        for (int id : new int[]{R.id.slp_txt_specification, R.id.slp_txt_design, R.id.slp_txt_product_label, R.id.slp_txt_live_pic}) {
            assertEquals("已选择", text(form, id));
        }
        // The posted type_id 2 selects tab position 1, and is_vip=1 turns the VIP switch on.
        assertEquals(1, ((com.google.android.material.tabs.TabLayout) form.findViewById(R.id.slp_tl_product_type)).getSelectedTabPosition());
        assertTrue(((androidx.appcompat.widget.SwitchCompat) form.findViewById(R.id.slp_sw_vip)).isChecked());
        // An edited product gets the save button, and the bottom row of new-product buttons is
        // hidden.
        assertEquals(View.VISIBLE, form.findViewById(R.id.slp_btn_save_product).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.slp_ll_bottom_new_btn_content).getVisibility());

        ((EditText) form.findViewById(R.id.slp_ed_product_price)).setText("66");
        int uploads = AppRun.server().received("IBase/UploadPcImg").size();
        form.findViewById(R.id.slp_btn_save_product).performClick();
        AppRun.waitUntil(() -> dialog(form, "") != null);
        Map<String, String> sent = last("IMerchant/UpdateProcuct");
        assertEquals(productId, sent.get("product_id"));
        // The posted product had state_id 1, but the update is expected to carry "-1".
        assertEquals("-1", sent.get("state_id"));
        assertEquals("66", sent.get("sell_price"));
        assertEquals("5", sent.get("class_id"));
        assertEquals("1", sent.get("brand_id"));
        assertEquals("1,2", sent.get("material_id"));
        assertEquals("2", sent.get("type_id"));
        // These fields are compared as whole strings, so the restored choices must serialize in
        // the same key and list order as the posted ones.
        assertEquals(sku, sent.get("product_sku"));
        assertEquals(model, sent.get("product_model"));
        assertEquals(property, sent.get("product_property"));
        assertEquals(label, sent.get("product_label"));
        // the pictures already on the server are named by their ids, not uploaded again
        assertEquals(pic, sent.get("product_pics"));
        assertTrue(sent.get("product_desc"), sent.get("product_desc").contains("\"img_id\":" + detail));
        // No upload is expected, because restored pictures are sent by the ids they already have.
        assertEquals(uploads, AppRun.server().received("IBase/UploadPcImg").size());
    }

    /**
     * Opens a stored product for editing, enters a price of only "." and saves. The form must
     * refuse it with a toast and send no update.
     */
    @Test
    public void aPriceOfOnlyADecimalPointIsRefusedWithAToast() throws Exception {
        Activity form = openForEdit(postProduct("{\"main_id\":1,\"sub_ids\":\"2\"}"));
        ((EditText) form.findViewById(R.id.slp_ed_product_price)).setText(".");
        form.findViewById(R.id.slp_btn_save_product).performClick();
        AppRun.waitUntil(() -> "批发价必须大于0".equals(ShadowToast.getTextOfLatestToast()));
        // An empty record of updates also requires that no earlier update on this server was
        // recorded.
        assertTrue(AppRun.server().received("IMerchant/UpdateProcuct").isEmpty());
    }

    /**
     * A sub label that was restored as checked and is then unchecked in the label picker must be
     * saved as an empty sub_ids while main_id keeps its value.
     */
    @Test
    public void subLabelsUncheckedInTheLabelPickerAreSavedCleared() throws Exception {
        Activity form = openForEdit(postProduct("{\"main_id\":1,\"sub_ids\":\"2\"}"));
        Picker label = open(form, R.id.slp_fl_product_label_content);
        // the restored sub label is shown checked; a tap unchecks it
        clickText(label.screen.findViewById(R.id.sgpl_rv_sub_label_list), "爆款");
        label.screen.findViewById(R.id.sgpl_btn_save_data).performClick();
        label.back(form);
        form.findViewById(R.id.slp_btn_save_product).performClick();
        AppRun.waitUntil(() -> dialog(form, "") != null);
        assertEquals("{\"main_id\":1,\"sub_ids\":\"\"}", last("IMerchant/UpdateProcuct").get("product_label"));
    }

    /**
     * Picks two detail pictures, replaces the first, deletes the second, adds a description and
     * confirms. Opening the screen again must show the one uploaded picture, whose URL serves the
     * replacement's bytes.
     */
    @Test
    public void detailPicturesAreReplacedDeletedDescribedAndUploaded() throws Exception {
        Activity form = openForm();
        Picker details = open(form, R.id.slp_fl_live_pic_content);
        Activity screen = details.screen;
        pick(screen, byText(screen, "添加图片"), picture("first"), picture("second"));
        RecyclerView pictures = screen.findViewById(R.id.sglp_rv_live_pic);
        // Picking two files at once gives two rows; their item views are then used by index.
        AppRun.waitUntil(() -> pictures.getChildCount() == 2);

        // the first picture is replaced, the second deleted
        File replacement = picture("replacement");
        // Replacing a picture opens the picker again, so this tap also has to fall outside the 800
        // ms window that pick describes.
        Thread.sleep(850);
        pictures.getChildAt(0).findViewById(R.id.ilpv_im_pic).performClick();
        AppRun.waitUntil(() -> dialog(screen, "dialog") != null);
        clickText(dialog(screen, "dialog").requireView(), "替换图片");
        answerPicker(screen, replacement);
        pictures.getChildAt(1).findViewById(R.id.ilpv_im_pic).performClick();
        // The dialog tagged "dialog" from the replace step can still be found before the new one
        // has a view, so the wait also requires getView() to be non-null before requireView runs.
        AppRun.waitUntil(() -> dialog(screen, "dialog") != null && dialog(screen, "dialog").getView() != null);
        clickText(dialog(screen, "dialog").requireView(), "删除图片");
        AppRun.waitUntil(() -> pictures.getChildCount() == 1);

        ((EditText) screen.findViewById(R.id.sglp_ed_live_pic_desc)).setText("领口细节");
        int uploads = AppRun.server().received("IBase/UploadPcImg").size();
        byText(screen, "确定").performClick();
        details.back(form);
        // Only the surviving picture is uploaded on confirm, so the count rises by one.
        assertEquals(uploads + 1, AppRun.server().received("IBase/UploadPcImg").size());
        assertEquals("已选择", text(form, R.id.slp_txt_live_pic));

        // opened again, the screen shows the uploaded picture with its description
        Picker again = open(form, R.id.slp_fl_live_pic_content);
        // The form passes the stored detail pictures to the reopened screen in the livePicInfo
        // extra of the request intent.
        ArrayList<LivePicInfo> kept = again.request.getParcelableArrayListExtra("livePicInfo");
        assertEquals(1, kept.size());
        assertEquals("领口细节", text(again.screen, R.id.sglp_ed_live_pic_desc));
        // Each picture file holds its own name in its bytes, so matching the downloaded bytes
        // shows that the replacement was uploaded, not the first file.
        assertArrayEquals(Files.readAllBytes(replacement.toPath()), download(kept.get(0).getImg_url()));
    }

    // ---- the way there ----

    /** From the launcher with a stored supplier session to the main screen, then home's "上新". */
    private Activity openForm() {
        SupplierMainActivity main = openMainScreen();
        byText(main, "上新").performClick();
        Intent next = app.nextStarted();
        // Tapping home's "上新" must start the form itself, with no other screen in between.
        assertEquals(SLaunchProductActivity.class.getName(), next.getComponent().getClassName());
        return app.show(next);
    }

    /** A product the shop published before with the given label, posted as the form posts it; answers its id. */
    private String postProduct(String label) throws Exception {
        String sku = "[{\"color_id\":101,\"color_name\":\"红色\",\"size_id\":201,\"size_name\":\"S\",\"stock_num\":\"8\"}]";
        String model = "[{\"model_id\":2,\"spec_list\":[{\"input_img\":\"\",\"input_value\":\"S\",\"spec_code\":\"\",\"spec_id\":201}]},"
                + "{\"model_id\":1,\"spec_list\":[{\"input_img\":\"\",\"input_value\":\"红色\",\"spec_code\":\"#FF0000\",\"spec_id\":101}]}]";
        // Every call uploads a new detail picture and a new main picture, so each posted product
        // has its own picture ids.
        String desc = "[{\"img_desc\":\"领口细节\",\"img_url\":\"x\",\"img_id\":" + upload(picture("detail")) + "}]";
        return post("IProduct/PublishProcuct", "merchant_id=10001&class_id=5&brand_id=1&type_id=2&material_id=1,2"
                + "&state_id=1&is_vip=1&is_open=0&psn=CS-01&title=" + enc("春季撞色衬衫") + "&product_detail=&product_pics=" + upload(picture("main"))
                + "&video_id=0&product_model=" + enc(model) + "&product_sku=" + enc(sku)
                + "&product_property=" + enc("[{\"element_list\":[{\"element_id\":41}],\"property_id\":4}]") + "&product_size=null&product_desc=" + enc(desc) + "&product_label=" + enc(label)
                + "&product_id=&sell_price=59&batch_num=10");
    }

    /** The form as the product list's "edit" opens it, once it shows the product. */
    private Activity openForEdit(String productId) {
        SupplierMainActivity main = openMainScreen();
        ARouter.getInstance().build("/sLaunchProduct/launchProduct").withString("productId", productId)
                .withSerializable("ruleInfo", home(main).getMainRuleInfo().getProductMag().getSubModule()).navigation(main);
        Activity form = app.show(app.nextStarted());
        // The title appears once the product info has been answered, so the returned form is fully
        // filled.
        AppRun.waitUntil(() -> "春季撞色衬衫".equals(text(form, R.id.slp_ed_product_name)));
        return form;
    }

    /** From the launcher with a stored supplier session and the permissions the main screen asks for, until home has its rules. */
    private SupplierMainActivity openMainScreen() {
        // The session is stored in MMKV before launch. The userId 10001 is what requests later
        // carry as merchant_id.
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        // Granting these permissions up front keeps permission prompts from stopping the way to
        // the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        app.launch();
        Intent next = app.nextStarted();
        // A splash video screen may come first; its skip button moves on to the next screen.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // Any other screens started on the way are passed over until the main screen is reached.
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        SupplierMainActivity main = (SupplierMainActivity) app.show(next);
        // Waits until the home fragment has its rule info, which openForEdit reads to build the
        // ruleInfo extra.
        AppRun.waitUntil(() -> home(main).getMainRuleInfo() != null);
        return main;
    }

    /**
     * The home fragment is found by its ARouter path, which it was added under as its fragment
     * tag.
     */
    private static SupplierHomeFragment home(SupplierMainActivity main) {
        return (SupplierHomeFragment) main.getSupportFragmentManager().findFragmentByTag("/sHome/homeMain");
    }

    /** A screen the form opened for a result, and how its result gets back to the form. */
    private final class Picker {
        final Activity screen;
        final Intent request;

        Picker(Activity screen, Intent request) {
            this.screen = screen;
            this.request = request;
        }

        /**
         * The picker must already be finishing, because the result code and intent it set are read
         * from its shadow and handed to the form's matching request.
         */
        void back(Activity form) {
            AppRun.waitUntil(screen::isFinishing);
            ShadowActivity shadow = shadowOf(screen);
            shadowOf(form).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
            // Idles so the form's handling of the result is visible before the test reads the
            // form's labels.
            AppRun.idle();
        }
    }

    private Picker open(Activity form, int viewId) {
        return open(form, form.findViewById(viewId));
    }

    /**
     * Clicks the opener and takes the form's next activity started for a result. This fails if the
     * click did not start one.
     */
    private Picker open(Activity form, View opener) {
        opener.performClick();
        AppRun.idle();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull("nothing was opened", request);
        return new Picker(app.show(request.intent), request.intent);
    }

    /** Taps the view that opens PictureSelector and answers its request with the files, as the picker does. */
    private static void pick(Activity activity, View view, File... files) throws InterruptedException {
        // the picker ignores a tap within 800 ms of the one before: the user takes a moment
        Thread.sleep(850);
        view.performClick();
        answerPicker(activity, files);
    }

    /**
     * Each file becomes a LocalMedia with its absolute path and a JPEG type.
     * PictureSelector.putIntentResult packs them into the result intent that the screen's request
     * receives with RESULT_OK.
     */
    private static void answerPicker(Activity activity, File... files) {
        AppRun.idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picker was not opened", request);
        List<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppRun.idle();
    }

    /**
     * The file's content is its name followed by " picture bytes", so pictures with different
     * names have different bytes.
     */
    private static File picture(String name) throws Exception {
        File file = File.createTempFile(name, ".jpeg");
        Files.write(file.toPath(), (name + " picture bytes").getBytes(StandardCharsets.UTF_8));
        return file;
    }

    // ---- what the screens show ----

    /** Waits for a list row showing the text and taps it. */
    private static void clickText(View list, String text) {
        View[] found = new View[1];
        AppRun.waitUntil(() -> (found[0] = withText(list, text)) != null);
        View target = found[0];
        while (!target.hasOnClickListeners()) target = (View) target.getParent();
        target.performClick();
        AppRun.idle();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given text, or null if none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = withText(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /**
     * Searches the whole window's decor view and fails the test if no view shows the text.
     */
    private static View byText(Activity activity, String text) {
        View hit = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, hit);
        return hit;
    }

    /**
     * Waits until the list has laid out at least one row and returns the last row laid out, not
     * necessarily the adapter's last item.
     */
    private static View lastChild(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        AppRun.waitUntil(() -> list.getChildCount() > 0);
        return list.getChildAt(list.getChildCount() - 1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no fragment has the tag, and needs the activity to be a FragmentActivity.
     */
    private static DialogFragment dialog(Activity activity, String tag) {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Fails if the path was never called; otherwise returns the most recently recorded request.
     */
    private static Map<String, String> last(String path) {
        List<Map<String, String>> all = AppRun.server().received(path);
        assertTrue(path + " was not called", all.size() > 0);
        return all.get(all.size() - 1);
    }

    /** Uploads a picture to the stand-in as the app does; answers its id. */
    private static String upload(File file) throws Exception {
        // Posts the raw JPEG bytes to the upload path, with 10001 as a path segment and an
        // access_token query parameter.
        HttpURLConnection http = (HttpURLConnection) new URL(AppRun.server().baseUrl() + "IBase/UploadPcImg/10001?access_token=t").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "image/jpeg");
        try (OutputStream out = http.getOutputStream()) {
            out.write(Files.readAllBytes(file.toPath()));
        }
        // The picture's id is read from data.img_id and returned as a string.
        return answer(http).getAsJsonObject("data").get("img_id").getAsString();
    }

    /**
     * The body is sent as the given string, so callers must URL-encode each value with enc.
     */
    private static String post(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppRun.server().baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return answer(http).get("data").getAsString();
    }

    /**
     * Fails unless the JSON answer has code 1. getInputStream throws an IOException on an HTTP
     * error status, before any parsing.
     */
    private static JsonObject answer(HttpURLConnection http) throws Exception {
        try (InputStream in = http.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(1, answer.get("code").getAsInt());
            return answer;
        }
    }

    /**
     * Encodes as application/x-www-form-urlencoded in UTF-8, so a space becomes "+".
     */
    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * Reads everything the URL serves, such as an uploaded picture's img_url.
     */
    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
