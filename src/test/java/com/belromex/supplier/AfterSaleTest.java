/*
 * Exercises the seller's after-sale screens and the order filter's pickers under Robolectric.
 * Setup data is posted straight to the test server with post and apply, then the app's screens are
 * walked. openFromTheHomeMenu stores a supplier session, launches the app, skips the splash and
 * any other started intents until the main screen, waits for the home menu and its rules, and
 * opens an entry by its text. openDetailFromTheList goes on from there to one application's
 * detail. JUnit makes a new instance for each test, so the app field is fresh and nextStarted
 * returns intents in the order that test caused them.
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.common.utils.MmkvHelper;
import com.belromex.neworder.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.base.base.activity.BaseVmActivity;
import com.belromex.neworder.ui.ChooseUserCustomerListActivity;
import com.belromex.neworder.ui.NegotiateListActivity;
import com.belromex.neworder.ui.RefundDetailActivity;
import com.belromex.neworder.ui.SaleShipActivity;
import com.belromex.neworder.ui.NewSHistoryOrderActivity;
import com.belromex.neworder.ui.SaleAddressActivity;
import com.belromex.neworder.ui.SaleAfterSaleActivity;
import com.belromex.neworder.ui.SaleRefuseActivity;
import com.belromex.neworder.ui.SaleafterDetailActivity;
import com.belromex.shome.ui.SupplierHomeFragment;
import com.belromex.smain.ui.SupplierMainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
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
 * The seller's after-sale list (from the home menu), an application's detail, agreeing with the
 * default return address, refusing with a reason and a photo, and the negotiation history; the
 * customer and shop pickers of the order filter.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {
    private final AppRun app = new AppRun();

    @Test
    public void anApplicationFromTheListIsAgreedWithTheDefaultReturnAddressItsGoodsReceivedAndItsRefundShown() throws Exception {
        // The seller's address is added first, so the address screen has one to show and the agree
        // post can carry its id.
        post("IExpress/AddShopAddress", "user_id=10001&contact=张伟&contact_tel=13800000001&address=中大布匹市场A栋301");
        String applyId = apply();
        Activity detail = openDetailFromTheList(applyId);
        assertEquals("请处理售后申请", text(detail, R.id.tv_state));
        assertEquals("春季款有破损", text(detail, R.id.tv_detail));

        // tv4 is the detail's state-dependent action. Here it opens the address screen; later in
        // this test the same id confirms receipt and then opens shipping.
        detail.findViewById(R.id.tv4).performClick();
        Intent agree = app.nextStarted();
        assertEquals(SaleAddressActivity.class.getName(), agree.getComponent().getClassName());
        Activity address = app.show(agree);
        // The agree tap waits until the address has loaded and is shown.
        AppRun.waitUntil(() -> "张伟".equals(text(address, R.id.tv_name)));
        click(address, "同意售后");
        AppRun.waitUntil(address::isFinishing);
        Map<String, String> agreed = AppRun.server().received("ICustomer/AgreeApply").get(0);
        assertEquals(applyId, agreed.get("apply_id"));
        // addr_id must be a real id: neither empty nor "0".
        assertTrue(!agreed.get("addr_id").isEmpty() && !agreed.get("addr_id").equals("0"));

        // A new detail screen is opened by applyId, so its state is loaded again after the agree.
        Activity again = app.show(new Intent(RuntimeEnvironment.getApplication(), SaleafterDetailActivity.class).putExtra("applyId", Integer.parseInt(applyId)));
        AppRun.waitUntil(() -> "已同意换货申请".equals(text(again, R.id.tv_state)));

        // the returned goods are received, then the seller's shipping opens for this application
        again.findViewById(R.id.tv4).performClick();
        AppRun.idle();
        // The receipt confirmation is a dialog fragment tagged "confirm". The idle lets its show
        // transaction finish before the lookup.
        DialogFragment receive = (DialogFragment) ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("confirm");
        receive.requireView().findViewById(com.belromex.res.R.id.tv_ok).performClick();
        // Confirming receipt moves the application to the waiting-for-shipment state and posts
        // ARecGoods.
        AppRun.waitUntil(() -> "待发货".equals(text(again, R.id.tv_state)));
        assertEquals(applyId, AppRun.server().received("ICustomer/ARecGoods").get(0).get("apply_id"));
        again.findViewById(R.id.tv4).performClick();
        Intent ship = app.nextStarted();
        assertEquals(SaleShipActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals(Integer.parseInt(applyId), ship.getIntExtra("applyId", 0));
        assertEquals(1, ship.getIntExtra("type", 0));

        // in the list, an application waiting for the seller's shipment opens its refund detail
        Activity list = app.show(new Intent(RuntimeEnvironment.getApplication(), SaleAfterSaleActivity.class));
        RecyclerView rows = list.findViewById(com.belromex.res.R.id.rv_list);
        // Once a row shows the waiting-for-shipment state, tapping it opens the refund detail
        // instead of the application detail.
        AppRun.waitUntil(() -> texts(rows).contains("待发货"));
        rows.getChildAt(0).performClick();
        Intent refund = app.nextStarted();
        assertEquals(RefundDetailActivity.class.getName(), refund.getComponent().getClassName());
        app.show(refund);
        // RefundInfo is requested asynchronously, so the wait comes before its first post is read.
        AppRun.waitUntil(() -> !AppRun.server().received("ICustomer/RefundInfo").isEmpty());
        assertEquals(applyId, AppRun.server().received("ICustomer/RefundInfo").get(0).get("apply_id"));
    }

    @Test
    public void anApplicationIsRefusedWithAReasonAndAPhotoAndItsHistoryOpens() throws Exception {
        String applyId = apply();
        Activity detail = openDetailFromTheList(applyId);
        // On a pending application, tv2 opens the refuse screen.
        detail.findViewById(R.id.tv2).performClick();
        Intent refuseIntent = app.nextStarted();
        assertEquals(SaleRefuseActivity.class.getName(), refuseIntent.getComponent().getClassName());
        Activity refuse = app.show(refuseIntent);
        ((EditText) refuse.findViewById(R.id.et_reason)).setText("商品已使用");
        // the photo grid's add cell opens the picture picker, which hands back one photo
        RecyclerView grid = refuse.findViewById(R.id.rv_img);
        // While no photo is chosen, the grid's first cell is the add cell.
        grid.getChildAt(0).findViewById(com.belromex.res.R.id.fiv).performClick();
        Intent picker = app.nextStarted();
        File photo = File.createTempFile("proof", ".jpg");
        // A small temp file gives the picker result a real path that the upload can read.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker result is handed straight to the refuse screen, as if the picker had returned
        // one photo. The picker itself is never shown.
        shadowOf(refuse).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        refuse.findViewById(R.id.tv_commit).performClick();
        AppRun.waitUntil(refuse::isFinishing);
        // One photo gives one upload, and it is made before the refuse post.
        assertEquals(1, AppRun.server().received("IBase/UploadPcImg").size());
        Map<String, String> refused = AppRun.server().received("ICustomer/RefuseApply").get(0);
        assertEquals(applyId, refused.get("apply_id"));
        assertEquals("商品已使用", refused.get("content"));
        // proof_pics holds digits only, an id rather than a file path.
        assertTrue(refused.get("proof_pics").matches("\\d+"));

        Activity again = app.show(new Intent(RuntimeEnvironment.getApplication(), SaleafterDetailActivity.class).putExtra("applyId", Integer.parseInt(applyId)));
        AppRun.waitUntil(() -> "已拒绝售后申请".equals(text(again, R.id.tv_state)));
        assertEquals("商品已使用", text(again, R.id.tv_detail_refuse));
        // click throws an AssertionError naming the label if no view carries it.
        click(again, "协商历史");
        Intent history = app.nextStarted();
        assertEquals(NegotiateListActivity.class.getName(), history.getComponent().getClassName());
        app.show(history);
        assertEquals(applyId, AppRun.server().received("ICustomer/ApplyHis").get(0).get("apply_id"));
    }

    @Test
    public void theOrderFilterPicksACustomerOfTheShopOrAShop() throws Exception {
        Activity orders = openFromTheHomeMenu("客户下单");
        assertEquals(NewSHistoryOrderActivity.class.getName(), orders.getClass().getName());
        orders.findViewById(R.id.aho_iv_search).performClick();
        // searchPop is a private field, so reflection is used to reach the popup's content view
        // and click inside it.
        java.lang.reflect.Field field = orders.getClass().getDeclaredField("searchPop");
        field.setAccessible(true);
        View filter = ((PopupWindow) field.get(orders)).getContentView();
        filter.findViewById(com.belromex.res.R.id.ll_choose_customer_or_shop_container).performClick();
        Intent pick = app.nextStarted();
        while (!pick.getComponent().getClassName().equals(ChooseUserCustomerListActivity.class.getName())) {
            pick = app.nextStarted(); // the login intent that the splash started under the main screen is skipped
        }
        Activity customers = app.show(pick);
        RecyclerView rows = customers.findViewById(R.id.acucl_recycler_view);
        AppRun.waitUntil(() -> texts(rows).contains("王芳"));
        // The customers are asked for with the shop id that openFromTheHomeMenu stored.
        assertEquals("20001", AppRun.server().received("IShop/ShopCustomer").get(0).get("shop_id"));
        rows.getChildAt(0).performClick();
        // Picking a customer finishes the picker at once and writes the name into the filter.
        assertTrue(customers.isFinishing());
        assertEquals("王芳", ((TextView) filter.findViewById(com.belromex.res.R.id.tv_customer_name)).getText().toString());
        // Posts are counted before the search, so the wait ends on the new request and the last
        // entry is that search.
        int asked = AppRun.server().received("ITrade/MerchOrder").size();
        filter.findViewById(com.belromex.res.R.id.btn_search).performClick();
        AppRun.waitUntil(() -> AppRun.server().received("ITrade/MerchOrder").size() > asked);
        List<Map<String, String>> searched = AppRun.server().received("ITrade/MerchOrder");
        // The search carries the chosen customer as face_id.
        assertEquals("10002", searched.get(searched.size() - 1).get("face_id"));

        // the shop list of the filter's other order types
        ARouter.getInstance().build("/orderModule/chooseShopCustomer").navigation(orders);
        Activity shops = app.show(app.nextStarted());
        RecyclerView shopRows = shops.findViewById(R.id.accl_recycler_view);
        AppRun.waitUntil(() -> texts(shopRows).contains("华美服饰"));
        assertEquals("10001", AppRun.server().received("ISale/CustomerShop").get(0).get("user_id"));
        shopRows.getChildAt(0).performClick();
        // Picking a shop publishes the shop's id through the activity's event view model rather
        // than through a result intent.
        assertEquals("20002", ((BaseVmActivity<?>) shops).getEventViewModel().getChooseCustomerIdLiveData().getValue().getId());
    }

    // ---- the way there ----

    /** An after-sale application for order 70001, posted as the apply screen (ICustomer/ApplyRefund) does; its id. */
    private static String apply() throws Exception {
        // goods_info is a JSON array with one line item. URL-encoding keeps its brackets and
        // quotes intact in the form body.
        String goods = URLEncoder.encode("[{\"productId\":60001,\"colorId\":1,\"sizeId\":2,\"num\":1}]", "UTF-8");
        // The regex keeps the digits of the reply's "data" string: for example
        // {"code":0,"data":"123"} gives "123". A reply without that field comes back unchanged.
        return post("ICustomer/ApplyRefund", "order_id=70001&admin_id=10001&content=春季款有破损&total_num=1&user_name=王芳&goods_info=" + goods)
                .replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
    }

    private static String post(String path, String form) throws Exception {
        // Posts to the server directly, without the app, so seed data is in place before any
        // screen loads.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the answer sends the request and waits for the reply. An error status makes
        // getInputStream throw, which fails the test here.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** From the launcher with a stored supplier session: the main screen's home menu entry. */
    private Activity openFromTheHomeMenu(String entry) {
        // The user type, user id and shop id form the stored session that the launch reads.
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        // The permissions are granted before launch, so the main screen finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        app.launch();
        Intent next = app.nextStarted();
        // The splash video screen may or may not start; when it does, its skip is tapped to move
        // on.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // Other intents started on the way, such as the login one, are passed over until the main
        // screen's intent.
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        SupplierMainActivity main = (SupplierMainActivity) app.show(next);
        RecyclerView menu = main.findViewById(com.belromex.shome.R.id.fssh_menu_recycler);
        // until the home's rights have come an entry only toasts, and the login intent that the splash
        // started under the main screen would be the next one
        SupplierHomeFragment home = (SupplierHomeFragment) main.getSupportFragmentManager().findFragmentByTag("/sHome/homeMain");
        AppRun.waitUntil(() -> menu.getChildCount() > 0 && home.getMainRuleInfo() != null);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Each row whose texts contain entry is clicked. With a single matching row, the next
            // started intent is that entry's screen.
            if (texts(menu.getChildAt(i)).contains(entry)) menu.getChildAt(i).performClick();
        }
        return app.show(app.nextStarted());
    }

    /** The home menu's after-sale list, then the application's row. */
    private Activity openDetailFromTheList(String applyId) {
        Activity list = openFromTheHomeMenu("售后管理");
        assertEquals(SaleAfterSaleActivity.class.getName(), list.getClass().getName());
        RecyclerView rows = list.findViewById(com.belromex.res.R.id.rv_list);
        // Waits for a pending row. The first row is then opened, and its ApplyInfo post must name
        // the application just made.
        AppRun.waitUntil(() -> rows.getChildCount() > 0 && texts(rows).contains("待处理"));
        assertEquals("10001", AppRun.server().received("ICustomer/MerchApply").get(0).get("admin_id"));
        rows.getChildAt(0).performClick();
        Intent detailIntent = app.nextStarted();
        assertEquals(SaleafterDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = app.show(detailIntent);
        // The detail is ready once its state text is non-empty.
        AppRun.waitUntil(() -> !text(detail, R.id.tv_state).isEmpty());
        assertEquals(applyId, AppRun.server().received("ICustomer/ApplyInfo").get(0).get("apply_id"));
        return detail;
    }

    private static void click(Activity activity, String label) {
        View found = find(activity.getWindow().getDecorView(), label);
        if (found == null) throw new AssertionError("no view " + label);
        found.performClick();
    }

    private static View find(View view, String label) {
        // Checks the view's own text first, then its children in order, and returns the first
        // exact match.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects every TextView's text depth first, with no visibility check, so hidden views
        // count too.
        if (view instanceof TextView && ((TextView) view).getText() != null) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
