/*
 * Drives the app under Robolectric from the launcher to the product and material detail screens,
 * and checks what they show and what they post. Each test reaches a screen through openMainScreen
 * or an ARouter path. It takes the started intent with started() or app.nextStarted() and displays
 * it through the one AppRun instance. Assertions read the newest parameters AppRun.server()
 * recorded for an endpoint through last(), and read visible text through text(), texts() and
 * byText(). The MmkvHelper session values written before app.launch() decide whether the app runs
 * as a supplier ("1") or a buyer ("0").
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.productdetail.R;
import com.belromex.smain.ui.SupplierMainActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A product's page opened from the home screen's hot list, its specs, collecting it and the chat
 * with its shop, its share card with the shop's QR code and picture picker; a material's page and
 * its share poster.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * JUnit 4 builds a new test-class instance for each test method, so each test gets its own
     * AppRun object.
     */
    private final AppRun app = new AppRun();

    @Test
    public void aHotProductOpensWithItsDataAndItsSpecsDialog() {
        SupplierMainActivity main = openMainScreen();
        RecyclerView hot = main.findViewById(com.belromex.shome.R.id.fssh_rv_hot_list);
        // The hot list fills after its data arrives, so the test waits for the title first;
        // getChildAt(0) on an empty list would return null and the click would throw.
        AppRun.waitUntil(() -> texts(hot).contains("全棉府绸"));
        hot.getChildAt(0).performClick();
        Intent next = app.nextStarted();
        // The full class name is checked because the materialdetail module has an activity with
        // the same simple name.
        assertEquals("com.belromex.productdetail.ui.ProductDetailMainActivity", next.getComponent().getClassName());
        FragmentActivity detail = (FragmentActivity) app.show(next);
        AppRun.waitUntil(() -> text(detail, R.id.pdm_txt_product_title).contains("全棉府绸"));
        // The recorded parameters are strings, so the id is compared as "40001".
        assertEquals("40001", last("IProduct/GetProductInfo").get("product_id"));
        assertEquals("¥18.5", text(detail, R.id.pdm_txt_product_price));
        assertEquals("货号-FC-01;品牌-锦绣", text(detail, R.id.pdm_txt_product_other_info));
        assertEquals("白色", text(detail, R.id.pdm_txt_product_color));
        assertEquals("实拍白色府绸", text(detail, R.id.pdm_txt_product_desc));
        // the shop's recommendations are asked for the loaded product's shop
        AppRun.waitUntil(() -> !AppRun.server().received("IProduct/GetShopGood").isEmpty());
        // last() takes the final element without a check, so it is read only after the wait above;
        // an empty record would make all.get(-1) throw IndexOutOfBoundsException.
        assertEquals("20001", last("IProduct/GetShopGood").get("shop_id"));

        ((View) detail.findViewById(R.id.pdm_txt_product_other_info).getParent()).performClick();
        // The click on the info row's parent adds the specs dialog; idling first lets that
        // fragment be in place, otherwise findFragmentByTag("dialog") could return null and
        // requireView would fail.
        AppRun.idle();
        View specs = detail.getSupportFragmentManager().findFragmentByTag("dialog").requireView();
        // containsAll ignores order and position, and only requires that all three texts occur
        // among the dialog's TextViews.
        assertTrue(texts(specs).containsAll(List.of("FC-01", "锦绣", "纱支：40支")));
    }

    @Test
    public void aBuyerCollectsTheProductAndAsksItsShopForAChat() {
        // A buyer session (type "0", user 10002), unlike openMainScreen's supplier; the test
        // expects the bottom bar to be visible for it.
        MmkvHelper.Companion.getInstance().putObject("userType", "0");
        MmkvHelper.Companion.getInstance().putObject("userId", "10002");
        Activity start = app.launch();
        // The screen is reached by its ARouter path with productId as a string extra, navigated
        // from the first launched activity.
        ARouter.getInstance().build("/productDetail/productDetail").withString("productId", "40001").navigation(start);
        // started() drops earlier launch activities such as the splash video until one whose name
        // ends with ProductDetailMainActivity.
        Activity detail = app.show(started("ProductDetailMainActivity"));
        AppRun.waitUntil(() -> text(detail, R.id.pdm_txt_product_title).contains("全棉府绸"));
        CheckBox collect = detail.findViewById(R.id.pdm_cb_collect_state);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pdm_ll_bottom_content).getVisibility());
        tap(collect);
        AppRun.waitUntil(() -> !AppRun.server().received("IMember/CollectProduct").isEmpty());
        Map<String, String> posted = last("IMember/CollectProduct");
        assertEquals("40001", posted.get("product_id"));
        assertEquals("1", posted.get("is_collect"));
        assertEquals("10002", posted.get("user_id"));
        // After the collect post the box's text changes to the uncollect label.
        assertEquals("取消收藏", collect.getText().toString());

        ((View) detail.findViewById(R.id.pdm_txt_unread_tips).getParent()).performClick();
        Intent chat = started("im.ui.IMChatActivity");
        assertEquals("20001", last("IChat/ShopCusId").get("shop_id"));
        // The chat's ChatInfo id 10001 is the supplier user id from openMainScreen, not this
        // buyer's 10002; it follows the IChat/ShopCusId request for shop 20001.
        assertEquals("10001", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        // productId reaches the chat as an int although it entered as the string "40001"; the
        // default 0 would show that the extra is missing.
        assertEquals(40001, chat.getIntExtra("productId", 0));
    }

    @Test
    public void theShareCardShowsTheShopsQrCodeAndPicksItsPictures() {
        SupplierMainActivity main = openMainScreen();
        ARouter.getInstance().build("/productDetail/productDetail").withString("productId", "40001").navigation(main);
        Activity detail = app.show(started("ProductDetailMainActivity"));
        AppRun.waitUntil(() -> text(detail, R.id.pdm_txt_product_title).contains("全棉府绸"));
        // the supplier flavour hides the share button; it is the buyer's way to the card
        detail.findViewById(R.id.iv_share).performClick();
        // performClick runs the listener even when the view is hidden, so the share screen still
        // starts.
        Activity share = app.show(started("productdetail.ui.ShareProductActivity"));
        AppRun.waitUntil(() -> !AppRun.server().received("IShop/CreateQrcode").isEmpty());
        assertEquals("20001", last("IShop/CreateQrcode").get("shop_id"));
        // The QR request sends the shop id both as shop_id and as its data.
        assertEquals("20001", last("IShop/CreateQrcode").get("data"));
        // Glide keeps its request on the view under glide_custom_view_target_tag, and the tag's
        // text is searched for shop 20001's image name to show that the load began.
        AppRun.waitUntil(() -> String.valueOf(share.findViewById(R.id.asp_iv_product_qr_code)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains("shop-qr-20001.png"));
        assertEquals("全棉府绸", text(share, R.id.asp_ed_product_title));
        assertEquals("货号：FC-01", text(share, R.id.asp_txt_product_sn));

        share.findViewById(R.id.tv_sel).performClick();
        Activity picker = app.show(started("productdetail.ui.SelectImgActivity"));
        // The picker opens with one of six pictures chosen, as its save label shows.
        assertEquals("保存修改(1/6)", text(picker, R.id.tv_save));
        picker.findViewById(R.id.tv_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Saving returns RESULT_OK with an "img" list holding that one picture.
        assertEquals(1, shadowOf(picker).getResultIntent().getParcelableArrayListExtra("img").size());
    }

    @Test
    public void aMaterialOpensWithItsDataSpecsCollectChatAndSharePoster() {
        SupplierMainActivity main = openMainScreen();
        // as the material app's hot list opens a material
        ARouter.getInstance().build("/materialDetail/materialDetail").withString("productId", "40001").navigation(main);
        Intent next = started("ProductDetailMainActivity");
        // started() matches by suffix only, so the full name tells the materialdetail activity
        // apart from the productdetail one.
        assertEquals("com.belromex.materialdetail.ui.ProductDetailMainActivity", next.getComponent().getClassName());
        FragmentActivity detail = (FragmentActivity) app.show(next);
        // In the material layout the name sits in pdm_txt_product_content and the brand in
        // pdm_txt_product_title.
        AppRun.waitUntil(() -> "全棉府绸".equals(text(detail, com.belromex.materialdetail.R.id.pdm_txt_product_content)));
        assertEquals("40001", last("IProduct/GetProductInfo").get("product_id"));
        assertEquals("锦绣", text(detail, com.belromex.materialdetail.R.id.pdm_txt_product_title));
        assertEquals("100%棉", text(detail, com.belromex.materialdetail.R.id.pdm_txt_product_composition));
        assertEquals("元/米", text(detail, com.belromex.materialdetail.R.id.pdm_txt_product_price_unit));

        ((View) detail.findViewById(com.belromex.materialdetail.R.id.pdm_txt_product_psn).getParent()).performClick();
        AppRun.idle();
        assertTrue(texts(detail.getSupportFragmentManager().findFragmentByTag("dialog").requireView()).contains("纱支：40支"));

        CheckBox collect = detail.findViewById(com.belromex.materialdetail.R.id.pdm_cb_collect_state);
        tap(collect);
        AppRun.waitUntil(() -> !AppRun.server().received("IMember/CollectProduct").isEmpty());
        assertEquals("1", last("IMember/CollectProduct").get("is_collect"));
        assertEquals("取消收藏", collect.getText().toString());

        ((View) detail.findViewById(com.belromex.materialdetail.R.id.pdm_txt_unread_tips).getParent()).performClick();
        Intent chat = started("im.ui.IMChatActivity");
        // The default false means the assertion fails if the ismaterial extra is absent.
        assertTrue(chat.getBooleanExtra("ismaterial", false));

        // The share control is found by its exact visible text; if nothing matches, byText returns
        // null and the click throws.
        byText(detail, "分享").performClick();
        Activity poster = app.show(started("materialdetail.ui.ShareProductActivity"));
        AppRun.waitUntil(() -> !AppRun.server().received("IShop/CreateQrcode").isEmpty());
        assertEquals("20001", last("IShop/CreateQrcode").get("shop_id"));
        assertEquals("货号：FC-01", text(poster, com.belromex.materialdetail.R.id.asp_txt_product_sn));
    }

    // ---- the way there, and what the screens show ----

    /** From the launcher with a stored supplier session and the permissions the main screen asks for. */
    private SupplierMainActivity openMainScreen() {
        // Supplier session stored before launch; the shop_id "20001" asserted by the tests comes
        // from here.
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        // Granted before launch so no runtime permission request stands between the launcher and
        // the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        app.launch();
        return (SupplierMainActivity) app.show(started(SupplierMainActivity.class.getName()));
    }

    /** The next started activity whose class name ends with the name, skipping the others (splash video, login). */
    private Intent started(String name) {
        // Intents are taken in start order, and any that neither match nor are the splash are
        // dropped without being shown.
        Intent next = app.nextStarted();
        while (!next.getComponent().getClassName().endsWith(name)) {
            if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
                // Only the splash is shown, because its skip button lets the launch move on.
                app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            }
            next = app.nextStarted();
        }
        return next;
    }

    /** A user's tap: the box is pressed while it is clicked. */
    private static void tap(CheckBox box) {
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> all = AppRun.server().received(path);
        return all.get(all.size() - 1);
    }

    /**
     * The id must name a TextView in the current layout; a missing id gives null and a
     * NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View byText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // Depth-first, parent before children: the first TextView whose whole text equals the
        // string wins, so "分享" matches a view reading "分享" but not "分享给好友"; null when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Visibility isn't checked, so hidden TextViews are collected too, in tree order.
        if (view instanceof TextView && ((TextView) view).getText() != null) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
