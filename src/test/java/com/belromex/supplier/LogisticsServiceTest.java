/*
 * Drives the logistics screens from a stored supplier session: the logistics home and its tiles, a
 * new shipment, the address book, the shipment lists and detail, payment with a coupon and
 * cancellation, shipping a sales order's goods, and the coupon list. Screens opened for a result
 * go through answer(), which waits for the request, shows the started screen, lets the test act on
 * it and hands the result back, because Robolectric delivers none by itself. Shipments that a test
 * needs beforehand are created by placedShipment(), which posts the order form straight to the
 * server. The shipment tabs are found by their fragments' "orderType" argument.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import android.app.Instrumentation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.bean.MyInvoiceBean;
import com.belromex.common.utils.MmkvHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belromex.shome.ui.SupplierHomeFragment;
import com.belromex.slogisticsservermain.R;
import com.belromex.slogisticsservermain.ui.EditShippingAddressActivity;
import com.belromex.slogisticsservermain.ui.ExpressAddressListActivity;
import com.belromex.slogisticsservermain.ui.ExpressWillDetailsActivity;
import com.belromex.slogisticsservermain.ui.MyCouponListActivity;
import com.belromex.slogisticsservermain.ui.OrderPayActivity;
import com.belromex.slogisticsservermain.ui.TrackAndTraceOrderActivity;
import com.belromex.slogisticsservermain.ui.NewExpressOrderActivity;
import com.belromex.slogisticsservermain.ui.SLogisticsServerMainActivity;
import com.belromex.smain.ui.SupplierMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer;

/**
 * The logistics service (com.belromex.slogisticsservermain) from the app's start: a stored
 * supplier session, the main screen, the home dashboard's logistics entries, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsServiceTest {
    /**
     * JUnit 4 creates one instance for each test, so each test has its own AppRun.
     */
    private final AppRun app = new AppRun();

    @Test
    public void theLogisticsHomeShowsItsTilesAndBannerAndATileOpensItsScreen() {
        SupplierMainActivity main = openMainScreen();
        // The dashboard's logistics entry is called on a ProxyClick instance, with no view tapped.
        home(main).new ProxyClick().toLogistics();
        Intent next = app.nextStarted();
        assertEquals(SLogisticsServerMainActivity.class.getName(), next.getComponent().getClassName());
        Activity logistics = app.show(next);
        RecyclerView tiles = logistics.findViewById(R.id.aslm_recycler);
        // The tiles come from an asynchronous load; the home shows four of them.
        AppRun.waitUntil(() -> tiles.getChildCount() == 4);
        assertTrue(texts(tiles).containsAll(List.of("快速下单", "物流查询", "地址簿", "新手指南")));
        // The banner request is sent with the stored user id.
        AppRun.waitUntil(() -> !AppRun.server().received("IMatProduct/GetAdvert2").isEmpty());
        assertEquals("10001", AppRun.server().received("IMatProduct/GetAdvert2").get(0).get("user_id"));
        // The first tile, quick ordering, opens the new shipment form.
        tiles.getChildAt(0).performClick();
        assertEquals(NewExpressOrderActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aShipmentIsCreatedWithAddedAddressesAChosenCompanyAndGoodsType() {
        Activity order = openNewOrder();
        // the sender and the receiver are added to the address book on the way
        order.findViewById(R.id.aneo_txt_sender_note).performClick();
        // The sender note starts the address form for a result; addAddress fills it and hands the
        // result back.
        addAddress(order, "张伟", "13800000001", "中大布匹市场A栋301");
        order.findViewById(R.id.aneo_txt_receiver_note).performClick();
        addAddress(order, "李娜", "13900000002", "沙河大街8号");
        List<Map<String, String>> added = AppRun.server().received("IExpress/AddShopAddress");
        // One AddShopAddress is sent for each added address, in the order they were added.
        assertEquals(2, added.size());
        assertEquals("张伟", added.get(0).get("contact"));
        assertEquals("李娜", added.get(1).get("contact"));
        // district_id is the id of the area that fill() picks.
        assertEquals("101", added.get(1).get("district_id"));
        assertTrue(texts(order.findViewById(R.id.aneo_ll_receiver_address_content)).contains("李娜"));

        // a company from the stand-in's list
        order.findViewById(R.id.aneo_ll_select_company_content).performClick();
        // answer returns the company screen, so the test can check afterwards that picking a row
        // finished it.
        Activity companies = answer(order, list -> {
            RecyclerView rows = list.findViewById(com.belromex.res.R.id.rv_list);
            // The company list holds two rows; the second one is picked.
            AppRun.waitUntil(() -> rows.getChildCount() == 2);
            rows.getChildAt(1).performClick();
        });
        assertTrue(companies.isFinishing());
        assertEquals("中通快递", ((TextView) order.findViewById(R.id.aneo_txt_express_name)).getText().toString());

        // the goods type: 文件, two pieces, given by volume: no weight and 3 cubic metres
        order.findViewById(R.id.aneo_txt_express_item_type).performClick();
        answer(order, goods -> {
            RecyclerView kinds = goods.findViewById(R.id.aeii_rv_express_item_type_list);
            // The goods type screen lists six kinds once loaded.
            AppRun.waitUntil(() -> kinds.getChildCount() == 6);
            // the note on what may not be sent, from the app's assets
            withText(goods, "禁寄物品").performClick();
            assertTrue(texts(dialog(goods, "dialog")).toString().contains("易燃易爆"));
            // The third kind is picked, followed by the piece count, zero weight on the first tab
            // and 3 on the size tab.
            kinds.getChildAt(2).performClick();
            ((EditText) goods.findViewById(R.id.aeii_ed_item_num)).setText("2");
            ((EditText) goods.findViewById(R.id.aeii_ed_particle_num)).setText("0");
            ((TabLayout) goods.findViewById(R.id.aeii_tab_particle)).getTabAt(1).select();
            ((EditText) goods.findViewById(R.id.aeii_ed_particle_num)).setText("3");
            withText(goods, "确定").performClick();
        });
        // The summary lists the kind and the volume and leaves the zero weight out, giving
        // "文件,3立方米,".
        assertEquals("文件,3立方米,", text(order, R.id.aneo_txt_express_item_type));
        // reopened on the size tab and confirmed as it is, the goods keep no weight
        order.findViewById(R.id.aneo_txt_express_item_type).performClick();
        // Confirming again without changes must not bring a weight back.
        answer(order, goods -> withText(goods, "确定").performClick());
        assertEquals("文件,3立方米,", text(order, R.id.aneo_txt_express_item_type));

        withText(order, "下单").performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("IExpress/OrderExp").isEmpty());
        Map<String, String> sent = AppRun.server().received("IExpress/OrderExp").get(0);
        // The second company row and the third kind row picked above are sent as ship_id 2 and
        // goods_id 3.
        assertEquals("2", sent.get("ship_id"));
        assertEquals("3", sent.get("goods_id"));
        assertEquals("2", sent.get("goods_num"));
        // Weight stays 0 and size 3, matching the size tab.
        assertEquals(List.of("0", "3"), List.of(sent.get("weight"), sent.get("size")));
        // Sender and receiver were added separately, so both address ids are set, non-zero and
        // different.
        assertTrue(!sent.get("jaddress_id").equals("0") && !sent.get("saddress_id").equals("0")
                && !sent.get("jaddress_id").equals(sent.get("saddress_id")));
        assertEquals("10001", sent.get("user_id"));

        // its detail shows the sender and receiver from the address book, the goods type and the company
        Activity shipments = openShipmentsAgain();
        tab(shipments, 0).getChildAt(0).performClick();
        Intent next = app.nextStarted();
        assertEquals(ExpressWillDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity info = app.show(next);
        // Waits for the detail's goods line, which shows the request has been answered.
        AppRun.waitUntil(() -> "物品信息：文件".equals(text(info, R.id.leod_txt_item_info)));
        assertEquals(List.of("张伟", "李娜"), List.of(text(info, R.id.aeod_txt_sender_name), text(info, R.id.aeod_txt_reciver_name)));
        assertEquals("张伟 13800000001", text(info, R.id.leod_sender_name_phone));
        assertEquals("中大布匹市场A栋301", text(info, R.id.leod_txt_sender_address));
        assertEquals("李娜 13900000002", text(info, R.id.leod_txt_receiver_name_phone));
        assertEquals("沙河大街8号", text(info, R.id.leod_txt_receiver_address));
        assertEquals("中通快递", text(info, R.id.leod_iv_head_name));
    }

    @Test
    public void theAddressBookAddsAnAddressAndEditsIt() {
        // The "地址簿" tile opens the address book.
        Activity logistics = openLogisticsHome();
        tile(logistics, "地址簿").performClick();
        Intent next = app.nextStarted();
        assertEquals(ExpressAddressListActivity.class.getName(), next.getComponent().getClassName());
        Activity book = app.show(next);
        withText(book, "新增地址").performClick();
        Activity form = app.show(app.nextStarted());
        // fill saves the form, which sends AddShopAddress and finishes the form.
        fill(form, "王芳", "13800000002", "沙河大街8号");
        List<Map<String, String>> added = AppRun.server().received("IExpress/AddShopAddress");
        assertEquals("王芳", added.get(0).get("contact"));
        // back on the list, it reads the book again
        new Instrumentation().callActivityOnResume(book);
        RecyclerView rows = book.findViewById(R.id.fted_srv_list);
        AppRun.waitUntil(() -> texts(rows).contains("王芳"));

        // The first row's edit icon opens the form in edit mode, prefilled from the row.
        rows.getChildAt(0).findViewById(R.id.ieaev_iv_edit).performClick();
        Intent edit = app.nextStarted();
        assertEquals(EditShippingAddressActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = app.show(edit);
        assertEquals("王芳", ((EditText) editor.findViewById(R.id.aesa_ed_name)).getText().toString());
        ((EditText) editor.findViewById(R.id.aesa_ed_name)).setText("王芳芳");
        withText(editor, "保存").performClick();
        // Saving finishes the editor once the server has answered.
        AppRun.waitUntil(editor::isFinishing);
        Map<String, String> edited = AppRun.server().received("IExpress/EditShopAddress").get(0);
        assertEquals("王芳芳", edited.get("contact"));
        // Another resume shows the list with the edited name.
        new Instrumentation().callActivityOnResume(book);
        AppRun.waitUntil(() -> texts(rows).contains("王芳芳"));
    }

    @Test
    public void myShipmentsListAShipmentAndOpenItsDetail() throws Exception {
        // The placed shipment's will id is kept to match the detail request against it.
        String willId = placedShipment();
        Activity logistics = openLogisticsHome();
        tile(logistics, "物流查询").performClick();
        Intent next = app.nextStarted();
        assertEquals(TrackAndTraceOrderActivity.class.getName(), next.getComponent().getClassName());
        Activity shipments = app.show(next);
        RecyclerView unpaid = tab(shipments, 0);
        // the pager loads the next tab's list too: its answer may come last
        assertTrue(AppRun.server().received("IExpress/WillList").stream()
                .anyMatch(asked -> "1".equals(asked.get("type_id")) && "10001".equals(asked.get("user_id"))));
        // The new shipment is listed on the first tab as awaiting payment.
        assertTrue(texts(unpaid).contains("待支付"));

        unpaid.getChildAt(0).performClick();
        Intent detail = app.nextStarted();
        assertEquals(ExpressWillDetailsActivity.class.getName(), detail.getComponent().getClassName());
        Activity info = app.show(detail);
        AppRun.waitUntil(() -> texts(info.getWindow().getDecorView()).contains("支付方式：寄付"));
        // The detail asks for the will id that placedShipment got back.
        assertEquals(willId, AppRun.server().received("IExpress/GetWillInfo").get(0).get("will_id"));
        assertTrue(texts(info.getWindow().getDecorView()).contains("取件方式：上门取件"));
    }

    @Test
    public void aShipmentIsPaidWithACouponAndThenCancelled() throws Exception {
        String willId = placedShipment();
        Activity shipments = openShipments();
        RecyclerView unpaid = tab(shipments, 0);
        // On an unpaid row, this button starts the payment screen.
        unpaid.getChildAt(0).findViewById(R.id.ieov_btn_cancel_order).performClick();
        Intent next = app.nextStarted();
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        Activity pay = app.show(next);
        // "去选择" shows once the coupons are loaded, meaning there are coupons to choose from.
        AppRun.waitUntil(() -> "去选择".equals(((TextView) pay.findViewById(R.id.tv_coupon)).getText().toString()));
        // The payment screen shows the balance, 500.
        assertTrue(texts(pay.getWindow().getDecorView()).contains("余额 500"));

        pay.findViewById(R.id.tv_coupon).performClick();
        answer(pay, coupons -> {
            RecyclerView rows = coupons.findViewById(R.id.rv_coupon);
            AppRun.waitUntil(() -> rows.getChildCount() == 2);
            // The first of the two coupons is ticked, then confirmed.
            rows.getChildAt(0).performClick();
            withText(coupons, "确定").performClick();
        });
        assertEquals("-20", ((TextView) pay.findViewById(R.id.tv_coupon_count)).getText().toString());
        // With the coupon, 20 is taken off and the amount to pay shows 80.
        assertEquals("80", ((TextView) pay.findViewById(R.id.tv_jiangd)).getText().toString());

        // the first payment asks to turn automatic freight payment on
        pay.findViewById(R.id.tv_pay).performClick();
        AppRun.idle();
        // Confirming the auto-pay dialog sends SetAutoPay once before PayWill.
        dialog(pay, "autoPay").findViewById(com.belromex.res.R.id.tv_ok).performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("IExpress/PayWill").isEmpty());
        assertEquals(1, AppRun.server().received("IExpress/SetAutoPay").size());
        Map<String, String> paid = AppRun.server().received("IExpress/PayWill").get(0);
        assertEquals(willId, paid.get("will_id"));
        // The ticked coupon is sent as coupon_id 61.
        assertEquals("61", paid.get("coupon_id"));
        // Success is shown in a dialog tagged "order", which may come only after the payment
        // answer.
        AppRun.waitUntil(() -> ((FragmentActivity) pay).getSupportFragmentManager().findFragmentByTag("order") != null);
        assertTrue(texts(dialog(pay, "order")).contains("支付成功"));

        // paid, it waits for pickup among the unfinished ones, where it can be cancelled
        Activity again = openShipmentsAgain();
        // The second tab holds the paid shipments waiting for pickup.
        RecyclerView open = tab(again, 1);
        assertTrue(texts(open).contains("待取件"));
        // On this tab the same row button sends CancelWill.
        open.getChildAt(0).findViewById(R.id.ieov_btn_cancel_order).performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("IExpress/CancelWill").isEmpty());
        assertEquals(willId, AppRun.server().received("IExpress/CancelWill").get(0).get("will_id"));
    }

    @Test
    public void theGoodsOfASalesOrderAreShippedFromTheInvoiceAndItsHistoryListed() throws Exception {
        SupplierMainActivity main = openMainScreen();
        // as the sales order's detail opens it
        ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/invoice").withInt("orderId", 50001)
                .withInt("orderType", 1).navigation(main);
        Activity invoice = app.show(app.nextStarted());
        RecyclerView goods = invoice.findViewById(R.id.rv_goods);
        // Waits for the goods rows; the price text shows they are bound.
        AppRun.waitUntil(() -> texts(goods).contains("¥18.5"));
        // The goods request sends the order id and type from the route.
        Map<String, String> asked = AppRun.server().received("IExpress/GetOutGoods").get(0);
        assertEquals("50001", asked.get("order_id"));
        assertEquals("1", asked.get("order_type"));
        // the quantity to ship starts at what is left of the model
        assertTrue(texts(goods).contains("3"));
        // one less, and the row bound again as when it scrolls back into view, keeps 2
        goods.findViewById(R.id.tv_minus).performClick();
        goods.getAdapter().notifyDataSetChanged();
        AppRun.idle();
        assertEquals("2", ((TextView) goods.findViewById(R.id.et_num)).getText().toString());

        withText(invoice, "下一步").performClick();
        Intent ship = app.nextStarted();
        assertEquals("com.belromex.neworder.ui.SaleShipActivity", ship.getComponent().getClassName());
        assertEquals(50001, ship.getIntExtra("orderId", 0));
        assertEquals(1, ship.getIntExtra("orderType", 0));
        // The picked goods go to the ship screen as a serialized list under "list"; each entry's
        // number is its quantity to ship.
        List<MyInvoiceBean> picked = (List<MyInvoiceBean>) ship.getSerializableExtra("list");
        // One row was listed, so the list holds a single quantity, 2.
        assertEquals(List.of(2), picked.stream().map(MyInvoiceBean::getNumber).collect(Collectors.toList()));

        withText(invoice, "发货记录").performClick();
        Activity history = app.show(app.nextStarted());
        RecyclerView rows = history.findViewById(R.id.rv_history);
        // The history screen lists one earlier shipment for order 50001.
        AppRun.waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("50001", AppRun.server().received("IExpress/GetOutHis").get(0).get("order_id"));
        rows.getChildAt(0).findViewById(R.id.tv_logistics).performClick();
        Intent detail = app.nextStarted();
        assertEquals(ExpressWillDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The row's logistics button opens that shipment's detail, will 30501.
        assertEquals(30501, detail.getIntExtra("willId", 0));
    }

    @Test
    public void myCouponsAreListed() {
        openMainScreen();
        // The route is navigated from the application context; no screen from this test is needed.
        ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/coupon").navigation(RuntimeEnvironment.getApplication());
        Intent next = app.nextStarted();
        assertEquals(MyCouponListActivity.class.getName(), next.getComponent().getClassName());
        Activity coupons = app.show(next);
        RecyclerView rows = coupons.findViewById(com.belromex.res.R.id.rv_list);
        // The list holds two coupons once loaded.
        AppRun.waitUntil(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows).containsAll(List.of("运费抵扣券", "包邮券")));
        assertEquals("10001", AppRun.server().received("IExpress/CouponList").get(0).get("user_id"));
    }

    // ---- the way there ----



    /** A shipment the supplier placed before (as the order screen posts it): ship 1, clothes, paid by the sender, picked up. */
    private static String placedShipment() throws Exception {
        // Posts the same urlencoded form the order screen sends, straight to the server, so a
        // shipment exists before any screen opens.
        HttpURLConnection http = (HttpURLConnection) new URL(AppRun.server().baseUrl() + "IExpress/OrderExp").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            // Address ids 0 and coupon 0 leave these fields unset; the remaining fields describe
            // the shipment.
            out.write(("user_id=10001&order_id=0&ship_id=1&express_date=&payway_id=1&guest_id=0&goods_id=4&goods_num=1"
                    + "&weight=1&size=0&remark=&jaddress_id=0&saddress_id=0&coupon_id=0&goods_pics=&exp_way=1&cus_id=0"
                    + "&out_product=&order_type=1&apply_id=0").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Code 1 marks success; any other code fails the setup here.
            assertEquals(1, answer.get("code").getAsInt());
            // The answer's data is the new shipment's will id, as a string.
            return answer.get("data").getAsString();
        }
    }

    /**
     * Goes through the logistics home and its "物流查询" tile.
     */
    private Activity openShipments() {
        Activity logistics = openLogisticsHome();
        tile(logistics, "物流查询").performClick();
        return app.show(app.nextStarted());
    }

    /**
     * Opens the shipment list by route from the application context, without starting the main
     * screen again.
     */
    private Activity openShipmentsAgain() {
        ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/orderlist").navigation(RuntimeEnvironment.getApplication());
        return app.show(app.nextStarted());
    }

    /** Selects a tab of my shipments and waits for its list. */
    private static RecyclerView tab(Activity shipments, int index) {
        // Selects the page, then waits for a resumed fragment whose orderType is the index plus
        // one (index 0 gives 1) and whose list has rows. A tab that stays empty makes the wait
        // time out.
        ViewPager pages = shipments.findViewById(R.id.atato_vp_content);
        pages.setCurrentItem(index);
        AppRun.idle();
        // A one-element array lets the lambda hand the list out; if several fragments match, the
        // last one checked wins.
        RecyclerView[] list = new RecyclerView[1];
        AppRun.waitUntil(() -> {
            for (Fragment f : ((FragmentActivity) shipments).getSupportFragmentManager().getFragments()) {
                if (f.isResumed() && f.getView() != null && f.getArguments() != null
                        && f.getArguments().getInt("orderType") == index + 1) {
                    list[0] = f.getView().findViewById(R.id.feol_rv_order_list);
                }
            }
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** The view of the dialog the screen shows under the tag. */
    private static View dialog(Activity activity, String tag) {
        // Idling first commits any pending dialog transaction, so the tag lookup finds it.
        AppRun.idle();
        return ((androidx.fragment.app.DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(tag)).requireDialog().getWindow().getDecorView();
    }

    // ---- the way there ----

    private Activity openLogisticsHome() {
        SupplierMainActivity main = openMainScreen();
        home(main).new ProxyClick().toLogistics();
        return app.show(app.nextStarted());
    }

    /**
     * Waits for the four tiles, then returns the first tile whose texts contain the title, or
     * fails the test.
     */
    private static View tile(Activity logistics, String title) {
        RecyclerView tiles = logistics.findViewById(R.id.aslm_recycler);
        AppRun.waitUntil(() -> tiles.getChildCount() == 4);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains(title)) return tiles.getChildAt(i);
        }
        throw new AssertionError("no tile " + title);
    }

    /** From the launcher with a stored supplier session and the permissions the main screen asks for. */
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
        // The splash video screen, when it is started, is skipped with its skip button.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // Other started screens are passed over until the main screen's intent comes.
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        return (SupplierMainActivity) app.show(next);
    }

    /** The home dashboard's service entry "物流下单" (module 9) opens the new shipment form. */
    private Activity openNewOrder() {
        SupplierMainActivity main = openMainScreen();
        // The service entries load asynchronously, so the row is clicked only once its text shows.
        RecyclerView services = main.findViewById(com.belromex.shome.R.id.rv_service);
        AppRun.waitUntil(() -> texts(services).contains("物流下单"));
        // Every row whose texts contain the entry name is clicked; the form's start is then read
        // from the started intents.
        for (int i = 0; i < services.getChildCount(); i++) {
            if (texts(services.getChildAt(i)).contains("物流下单")) services.getChildAt(i).performClick();
        }
        Intent next = app.nextStarted();
        assertEquals(NewExpressOrderActivity.class.getName(), next.getComponent().getClassName());
        return app.show(next);
    }

    /** Fills the address form the order screen opened, picks the first area, saves and hands its result back. */
    private void addAddress(Activity order, String name, String phone, String address) {
        // The started screen must be the address form, which fill() then fills and saves.
        answer(order, form -> {
            assertTrue(form instanceof EditShippingAddressActivity);
            fill(form, name, phone, address);
        });
    }

    /** Fills the address form, picks the first area and saves. */
    private static void fill(Activity form, String name, String phone, String address) {
        ((EditText) form.findViewById(R.id.aesa_ed_name)).setText(name);
        ((EditText) form.findViewById(R.id.aesa_ed_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.aesa_ed_address)).setText(address);
        // Opens the area picker, then waits until both its submit view and the district list are
        // there.
        form.findViewById(R.id.aesa_txt_area).performClick();
        AppRun.waitUntil(() -> form.getWindow().getDecorView().findViewWithTag("submit") != null);
        AppRun.waitUntil(() -> {
            ArrayList<View> areas = new ArrayList<>();
            form.getWindow().getDecorView().findViewsWithText(areas, "海珠区", View.FIND_VIEWS_WITH_TEXT);
            return !areas.isEmpty();
        });
        // Submitting with nothing changed takes the first area of each level.
        form.getWindow().getDecorView().findViewWithTag("submit").performClick();
        withText(form, "保存").performClick();
        // The form finishes after saving, which marks the end of the request.
        AppRun.waitUntil(form::isFinishing);
    }

    /**
     * The callback answer() passes the started screen to.
     */
    interface Screen {
        void use(Activity activity);
    }

    /** Opens the screen the activity started for a result, uses it, and hands what it set back. */
    private Activity answer(Activity from, Screen use) {
        ShadowActivity shadow = shadowOf(from);
        ShadowActivity.IntentForResult request = null;
        long end = System.currentTimeMillis() + 30000;
        while (request == null && System.currentTimeMillis() < end) {
            AppRun.idle();
            request = shadow.getNextStartedActivityForResult();
        }
        // the application's list of started activities holds it too
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The screen is built from the requested intent, so it gets the extras the caller set.
        Activity screen = app.show(request.intent);
        use.use(screen);
        ShadowActivity result = shadowOf(screen);
        // Whatever result code and intent the screen set are handed to the caller under the
        // original request.
        shadow.receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        AppRun.idle();
        return screen;
    }

    /**
     * The home fragment is tagged with its route path.
     */
    private static SupplierHomeFragment home(SupplierMainActivity main) {
        return (SupplierHomeFragment) main.getSupportFragmentManager().findFragmentByTag("/sHome/homeMain");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * findViewsWithText matches any view whose text contains the given text, ignoring case, and
     * the first one found is taken; with no match, get(0) throws.
     */
    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Collects TextView texts depth first, a parent before its children; in a RecyclerView only
     * attached rows count.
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
