/*
 * Drives the supplier app's order screens end to end under Robolectric: each test stores a
 * supplier session, launches the app to the main screen, then reaches an order screen by an
 * ARouter route or a home menu entry. The tests tap rows, price and quantity dialogs and filter
 * pop-ups, and check both what the screens show and what the stub server recorded. The helpers
 * below chain together: started picks the next launched activity of a class, app.show brings it
 * up, row, footer and rowWith find views in lists, answer fills a change dialog, and last reads
 * the newest request on a path. Every screen call goes through AppRun.idle or AppRun.waitUntil so
 * queued work has run before a view is read.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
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
import com.belromex.neworder.R;
import com.belromex.neworder.ui.HistoryNewOrderActivity;
import com.belromex.shome.ui.SupplierHomeFragment;
import com.belromex.smain.ui.SupplierMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sales orders from a stored supplier session: writing an order for a customer (its route is
 * navigated as the chat's "+" panel does), the order
 * history by state, the customer-order list, the order detail and the price and state changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp") // a tall screen: every row of a list is laid out
public class SalesOrderTest {
    /**
     * JUnit builds a new test-class instance for each test method, so every test starts with its
     * own AppRun; the stub server, though, is reached through the static AppRun.server().
     */
    private final AppRun app = new AppRun();

    @Test
    public void aNewOrderOfThreePickedProductsIsSentAndReopensFromTheHistoryWithItsProductsAndTotals() {
        SupplierMainActivity main = openMainScreen();
        // as the chat screen does: a new order for the customer of the chat, in edit mode
        ARouter.getInstance().build("/orderModule/orderMain").withString("userId", "10002")
                .withBoolean("isEditMode", true).withInt("category_type", 0).withInt("role_type", 1)
                .navigation(main, 1001);
        // Request code 1001 is passed only so the route starts the screen for a result; the result
        // code is checked at the end.
        Activity order = app.show(started("NewOrderActivity"));
        // the goods picker opens at once: three of the shop's products are ticked in it
        Activity picker = pick(order, "全棉府绸衬衫", "亚麻阔腿裤", "全棉府绸");
        RecyclerView rows = order.findViewById(R.id.ano_rv_order_list);
        // List.contains compares whole strings, so this waits for the exact third title; "全棉府绸衬衫"
        // does not satisfy it.
        AppRun.waitUntil(() -> texts(rows).contains("全棉府绸"));
        // The picker loads the products of the stored shop 20001, which openMainScreen put in
        // MMKV.
        assertEquals("20001", last("ISale/ShopProduct").get("shop_id"));
        String ids = last("ISale/ProductInfo").get("product_ids");
        // Product 60001 belongs to order 70001, so its absence shows only the three ticked
        // products were asked for.
        assertTrue(ids, ids.contains("40101") && ids.contains("40102") && ids.contains("40001") && !ids.contains("60001"));
        // Sending from the picker closes it; pick returns the picker so this can be checked.
        assertTrue(picker.isFinishing());

        // rows: 衬衫, 白色 M, total, 阔腿裤, 卡其色 L, total, 府绸, 白色, total
        row(rows, 1).findViewById(R.id.icsv_txt_item_num).performClick();
        // After the refused blank, the count keeps its start value of 1.
        answer(order, "");     // an empty quantity is refused: the count stays
        assertEquals("1", ((TextView) row(rows, 1).findViewById(R.id.icsv_txt_item_num)).getText().toString());
        row(rows, 1).findViewById(R.id.icsv_txt_item_num).performClick();
        answer(order, "7");
        row(rows, 0).findViewById(R.id.iov_iv_edit_price).performClick();
        answer(order, "52.5");
        row(rows, 4).findViewById(R.id.icsv_txt_item_num).performClick();
        answer(order, "3");
        row(rows, 3).findViewById(R.id.iov_iv_edit_price).performClick();
        answer(order, "77");
        // Two taps on the plus of the third product's colour row take its count from 1 to 3.
        row(rows, 7).findViewById(R.id.icsv_iv_plus).performClick();
        row(rows, 7).findViewById(R.id.icsv_iv_plus).performClick();
        footer(rows, R.id.iofv_txt_discount).performClick();
        answer(order, "8.5");
        // A negative "-4" is entered for the change, and the total subtracts 4; it is sent below
        // as reduced_price "4.00".
        footer(rows, R.id.iofv_txt_small_change).performClick();
        answer(order, "-4");
        ((EditText) footer(rows, R.id.iofv_ed_supplier_item_note)).setText("周五前发货");
        // (52.5 × 7 + 77 × 3 + 18.5 × 3) × 0.85 − 4
        assertEquals("551.90", ((TextView) order.findViewById(R.id.ano_txt_total_price)).getText().toString());
        // The piece count is 7 + 3 + 3 = 13, summed across all three products.
        assertEquals("13", ((TextView) order.findViewById(R.id.ano_txt_total_item_count)).getText().toString());

        // Sending finishes the screen, so waiting for isFinishing also waits for the OpenOrder
        // request.
        order.findViewById(R.id.ano_btn_send_order).performClick();
        AppRun.waitUntil(order::isFinishing);
        Map<String, String> sent = last("ISale/OpenOrder");
        assertEquals("10002", sent.get("user_id"));
        assertEquals("10001", sent.get("admin_id"));
        assertEquals("8.5", sent.get("discount_rate"));
        // The change typed as "-4" goes out as a positive, two-decimal amount.
        assertEquals("4.00", sent.get("reduced_price"));
        assertEquals("周五前发货", sent.get("order_desc"));
        // Each product carries its one chosen colour and size with the count, and its price as
        // typed, so "52.5" and "77" keep their form while the untouched third price is "18.5".
        assertEquals("[{\"model_list\":[{\"color_id\":1,\"product_num\":7,\"size_id\":2}],\"product_id\":40101,\"product_price\":\"52.5\"},"
                + "{\"model_list\":[{\"color_id\":4,\"product_num\":3,\"size_id\":3}],\"product_id\":40102,\"product_price\":\"77\"},"
                + "{\"model_list\":[{\"color_id\":101,\"product_num\":3,\"size_id\":0}],\"product_id\":40001,\"product_price\":\"18.5\"}]",
                sent.get("order_product"));
        // RESULT_OK is what the chat screen, as the caller with code 1001, receives.
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());

        // the history with that customer lists it among the open orders, its count, price and first two pictures
        Activity history = openHistory(main);
        // Tab 1 holds the open orders; tab 0 is all orders and tab 2 the closed ones.
        RecyclerView open = historyTab(history, 1);
        AppRun.waitUntil(() -> texts(open).contains("551.90"));
        // The total 551.90 picks out the new order among the customer's orders.
        View written = rowWith(open, "551.90");
        assertTrue(texts(written).contains("共13件"));
        assertEquals(View.VISIBLE, written.findViewById(R.id.ihov_iv_order_pic1).getVisibility());
        assertEquals(View.VISIBLE, written.findViewById(R.id.ihov_iv_order_pic2).getVisibility());
        // reopened, it shows its products at their prices and counts, and the same totals
        written.performClick();
        Intent opened = started("NewOrderActivity");
        // The clicked row is the new order, not the seeded order 70001, so its detail comes from
        // the order just sent.
        assertTrue(!"70001".equals(opened.getStringExtra("orderId")));
        Activity reopened = app.show(opened);
        RecyclerView shown = reopened.findViewById(R.id.ano_rv_order_list);
        AppRun.waitUntil(() -> texts(shown).contains("全棉府绸"));
        // The reopened screen asks for the order by the id it was opened with.
        assertEquals(opened.getStringExtra("orderId"), last("ISale/OrderInfo").get("order_id"));
        // The line totals are 52.5 × 7 = 367.50, 77 × 3 = 231.00 and 18.5 × 3 = 55.50, all shown
        // with two decimals.
        assertTrue(texts(shown).toString(), texts(shown).containsAll(List.of("全棉府绸衬衫", "52.50", "x7", "亚麻阔腿裤", "77.00", "x3", "18.50", "367.50", "231.00", "55.50")));
        assertEquals("551.90", text(reopened, R.id.ano_txt_total_price));
        assertEquals("13", text(reopened, R.id.ano_txt_total_item_count));
        assertEquals("周五前发货", ((TextView) footer(shown, R.id.iofv_ed_supplier_item_note)).getText().toString());
    }

    @Test
    public void aDecimalQuantityIsRefusedAndTheCountStays() {
        SupplierMainActivity main = openMainScreen();
        ARouter.getInstance().build("/orderModule/orderMain").withString("userId", "10002")
                .withBoolean("isEditMode", true).withInt("category_type", 0).withInt("role_type", 1)
                .navigation(main, 1001);
        Activity order = app.show(started("NewOrderActivity"));
        pick(order, "全棉府绸衬衫");
        RecyclerView rows = order.findViewById(R.id.ano_rv_order_list);
        AppRun.waitUntil(() -> texts(rows).contains("全棉府绸衬衫"));
        // rows: 衬衫, 白色 M, total
        row(rows, 1).findViewById(R.id.icsv_txt_item_num).performClick();
        answer(order, "7");
        row(rows, 1).findViewById(R.id.icsv_txt_item_num).performClick();
        // "1.5" is refused like the blank in the first test: the count set just before, 7, stays.
        answer(order, "1.5");   // a count is whole: the count stays
        assertEquals("7", ((TextView) row(rows, 1).findViewById(R.id.icsv_txt_item_num)).getText().toString());

        order.findViewById(R.id.ano_btn_send_order).performClick();
        AppRun.waitUntil(order::isFinishing);
        // The order still sends with 7, so the refused entry left nothing behind.
        assertTrue(last("ISale/OpenOrder").get("order_product").contains("\"product_num\":7"));
    }

    @Test
    public void theOrderHistoryListsTheOrdersOfACustomerUnderTheirStateAndOpensOne() {
        SupplierMainActivity main = openMainScreen();
        // as the chat screen of a supplier does: the orders with the customer of the chat
        Activity history = openHistory(main);
        // The five state labels of the history tabs are read from the whole window.
        assertTrue(texts(history.getWindow().getDecorView()).containsAll(List.of("全部订单", "未完成", "已结单", "已作废", "已失效")));
        AppRun.waitUntil(() -> texts(historyTab(history, 0)).contains("王芳"));
        assertTrue(texts(historyTab(history, 0)).containsAll(List.of("105.00", "共3件")));
        AppRun.waitUntil(() -> texts(historyTab(history, 1)).contains("105.00"));
        // Tab 2, the closed orders, is empty for this customer at the start.
        assertEquals(0, historyTab(history, 2).getAdapter().getItemCount());
        List<Map<String, String>> asked = AppRun.server().received("ISale/MerchOrder");
        // Five requests arrive by now, as many as there are state tabs; the first carries the
        // supplier as admin_id and the customer as face_id.
        assertEquals(5, asked.size());
        assertEquals("10001", asked.get(0).get("admin_id"));
        assertEquals("10002", asked.get(0).get("face_id"));

        // The first row of the all-orders tab is order 70001, and it opens with role 1, the
        // seller's view.
        historyTab(history, 0).getChildAt(0).performClick();
        Intent opened = started("NewOrderActivity");
        assertEquals("70001", opened.getStringExtra("orderId"));
        assertEquals(1, opened.getIntExtra("role_type", -1));
        // the purchase orders of the home menu are the material orders (order type 2)
        menuItem(main, "采购订单").performClick();
        Activity purchases = app.show(started("HistoryNewOrderActivity"));
        // The purchase history asks IMatBiz/OrderList five times, once per tab, for the logged-in
        // user.
        AppRun.waitUntil(() -> AppRun.server().received("IMatBiz/OrderList").size() == 5);
        assertEquals("10001", last("IMatBiz/OrderList").get("user_id"));
        purchases.finish();
    }

    @Test
    public void aClearedFilterSearchesFromTodayWithoutTheDaysPickedBefore() {
        SupplierMainActivity main = openMainScreen();
        HistoryNewOrderActivity history = (HistoryNewOrderActivity) openHistory(main);
        AppRun.waitUntil(() -> texts(historyTab(history, 0)).contains("王芳"));
        // The search icon opens the filter pop-up that HistoryNewOrderActivity exposes through
        // getSearchPop.
        history.findViewById(R.id.aho_iv_search).performClick();
        history.getSearchPop().getTvStartTime().performClick();
        pickDay(history, -3);
        history.getSearchPop().getTvEndTime().performClick();
        pickDay(history, -1);
        // The start and end days were set to three days ago and yesterday; clearing must drop
        // both.
        history.getSearchPop().getContentView().findViewById(com.belromex.res.R.id.btn_clear).performClick();
        // The count is taken after clearing, so the wait below sees only the request sent by the
        // search button.
        int asked = AppRun.server().received("ISale/MerchOrder").size();
        history.getSearchPop().getContentView().findViewById(com.belromex.res.R.id.btn_search).performClick();
        AppRun.waitUntil(() -> AppRun.server().received("ISale/MerchOrder").size() > asked);
        // the search sends what the cleared labels show: from today, no end day
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today, history.getSearchPop().getTvStartTime().getText().toString());
        // The default date of the request is formatted "yyyy-MM-dd", the same as the label.
        assertEquals(today, last("ISale/MerchOrder").get("start_date"));
        // With no end day the request sends an empty end_date rather than leaving the field out.
        assertEquals("", last("ISale/MerchOrder").get("end_date"));
        history.finish();
    }

    /** Sets the open date picker that many days from today and confirms it. */
    private static void pickDay(FragmentActivity activity, int days) {
        // Idling first lets the picker fragment opened by the tap be added before it is looked up
        // by its empty tag.
        AppRun.idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        ViewGroup root = (ViewGroup) dialog.requireView();
        java.util.Calendar day = java.util.Calendar.getInstance();
        // A negative count moves back, so -3 is three days before today and -1 is yesterday; child
        // 1 of the dialog view is the DatePicker, and the third child of child 0 is tapped to
        // confirm.
        day.add(java.util.Calendar.DAY_OF_MONTH, days);
        ((android.widget.DatePicker) root.getChildAt(1)).updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        AppRun.idle();
    }

    @Test
    public void anOrderIsVoidedOrConfirmedToThePayeeCodeAndThenClosed() {
        SupplierMainActivity main = openMainScreen();
        // the seller's view of the order from the history: still open, so it can be voided
        Activity order = openOrder(main, 1);
        // Opened by the seller while the order is open, the side button shows the void label.
        assertEquals("作废", text(order, R.id.ano_tv_save_or_dial));
        order.findViewById(R.id.ano_tv_save_or_dial).performClick();
        // Voiding asks for confirmation in an AlertDialog; its positive button sends
        // ISale/InvalidOrder.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> "已作废".equals(text(order, R.id.ano_btn_send_order)));
        assertEquals("70001", last("ISale/InvalidOrder").get("order_id"));
        order.finish();

        // The assertions that follow expect order 70001 to open again unconfirmed, and they read
        // only requests sent after this point.
        AppRun.server().reset();
        // the order as the notice of a new order opens it (role 0): confirming it shows the payee codes
        Activity toConfirm = openOrder(main, 0);
        assertEquals("确认", text(toConfirm, R.id.ano_btn_send_order));
        toConfirm.findViewById(R.id.ano_btn_send_order).performClick();
        Activity payment = app.show(started("PaymentActivity"));
        assertEquals("70001", last("ISale/ConfirmOrder").get("order_id"));
        // "1/2" shows the first of two payee codes.
        assertEquals("1/2", text(payment, R.id.ap_txt_item_index));
        // Confirming hands over to the payment screen and closes the order screen.
        assertTrue(toConfirm.isFinishing());

        // confirmed, the seller closes it once paid
        Activity toClose = openOrder(main, 1);
        assertEquals("结单", text(toClose, R.id.ano_btn_send_order));
        toClose.findViewById(R.id.ano_btn_send_order).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> "已结单".equals(text(toClose, R.id.ano_btn_send_order)));
        assertEquals("70001", last("ISale/FinishOrder").get("order_id"));
        // and the history lists it as closed
        Activity history = openHistory(main);
        // The closed tab, 2, now lists the one order and the open tab, 1, none.
        AppRun.waitUntil(() -> historyTab(history, 2).getAdapter().getItemCount() == 1);
        assertEquals(0, historyTab(history, 1).getAdapter().getItemCount());
    }

    @Test
    public void aMaterialOrderOfAPickedMaterialIsSentWithAPricePerColourAndListsAmongThePurchaseOrders() {
        SupplierMainActivity main = openMainScreen();
        // as the chat screen does with a maker: the material order screen, category 1
        ARouter.getInstance().build("/orderModule/m/orderMain").withString("userId", "10002")
                .withBoolean("isEditMode", true).withInt("category_type", 1).withInt("role_type", 1)
                .navigation(main, 1001);
        Activity order = app.show(started("NewMOrderActivity"));
        // the material picker lists the shop's own materials
        pick(order, "亚麻平纹布");
        // The material picker asks by user_id, filled with the shop id 20001.
        assertEquals("20001", last("IMatBiz/SelMatProduct").get("user_id"));
        RecyclerView rows = order.findViewById(R.id.ano_rv_order_list);
        AppRun.waitUntil(() -> texts(rows).contains("亚麻平纹布"));
        // The exact JSON shows only material 70004 was asked for.
        assertEquals("[{\"product_id\":70004}]", last("ISale/ProductInfo").get("product_ids"));
        assertTrue(texts(rows).containsAll(List.of("颜色:米白 ", "颜色:浅灰 ")));
        // rows: 亚麻平纹布, 米白, 浅灰, total; each colour has its own price
        row(rows, 2).findViewById(R.id.iov_iv_edit_price).performClick();
        answer(order, "40");
        // The plus on the first colour takes it from 1 to 2; with 32 for that colour and 40 for
        // the second, the total is 32 × 2 + 40 = 104.00.
        row(rows, 1).findViewById(R.id.icsv_iv_plus).performClick();
        assertEquals("104.00", text(order, R.id.ano_txt_total_price));   // 32 × 2 + 40

        order.findViewById(R.id.ano_btn_send_order).performClick();
        AppRun.waitUntil(order::isFinishing);
        // Unlike the garment order, the price is sent for each colour inside model_list and not
        // once per product.
        assertEquals("[{\"model_list\":[{\"color_id\":15,\"product_num\":2,\"product_price\":\"32\"},"
                + "{\"color_id\":16,\"product_num\":1,\"product_price\":\"40\"}],\"product_id\":70004}]",
                last("ISale/OpenOrder").get("order_product"));
        assertEquals("10002", last("ISale/OpenOrder").get("user_id"));

        // the purchase orders of the home menu are the material orders: this one, not the garment order 70001
        menuItem(main, "采购订单").performClick();
        HistoryNewOrderActivity purchases = (HistoryNewOrderActivity) app.show(started("HistoryNewOrderActivity"));
        RecyclerView all = historyTab(purchases, 0);
        AppRun.waitUntil(() -> texts(all).contains("104.00"));
        assertTrue(texts(all).contains("共3件"));
        // 105.00 is the total of garment order 70001, which must not appear among the material
        // purchase orders.
        assertTrue(!texts(all).contains("105.00"));
        // its filter's shop picker lists the followed material shops; one picked filters the list by it
        purchases.findViewById(R.id.aho_iv_search).performClick();
        purchases.getSearchPop().getContentView().findViewById(com.belromex.res.R.id.ll_choose_customer_or_shop_container).performClick();
        Activity shops = app.show(started("ChooseShopCustomerListActivity"));
        RecyclerView shopList = shops.findViewById(R.id.accl_recycler_view);
        AppRun.waitUntil(() -> texts(shopList).contains("金丝辅料"));
        // The picker lists exactly the two followed material shops, in this order.
        assertEquals(List.of("华美面料", "金丝辅料"), texts(shopList));
        assertEquals("10001", last("IMatBiz/MatShop").get("user_id"));
        rowWith(shopList, "华美面料").performClick();
        assertTrue(shops.isFinishing());
        assertEquals("华美面料", purchases.getSearchPop().getTvCustomerName().getText().toString());
        // The count is taken before the search so the wait below sees only the filtered request.
        int asked = AppRun.server().received("IMatBiz/OrderList").size();
        purchases.getSearchPop().getContentView().findViewById(com.belromex.res.R.id.btn_search).performClick();
        AppRun.waitUntil(() -> AppRun.server().received("IMatBiz/OrderList").size() > asked);
        // Picking 华美面料 filters by its shop id, 20002.
        assertEquals("20002", last("IMatBiz/OrderList").get("shop_id"));
        purchases.finish();
    }

    @Test
    public void anOpenOrderFromTheHistoryIsEditedWithANewPrice() {
        SupplierMainActivity main = openMainScreen();
        Activity order = openOrder(main, 1);
        // An open order seen by the seller opens read-only; the first tap only switches it to edit
        // mode, which relabels the button.
        assertEquals("修改订单", text(order, R.id.ano_btn_send_order));
        order.findViewById(R.id.ano_btn_send_order).performClick();
        assertEquals("发送订单", text(order, R.id.ano_btn_send_order));
        RecyclerView rows = order.findViewById(R.id.ano_rv_order_list);
        row(rows, 0).findViewById(R.id.iov_iv_edit_price).performClick();
        answer(order, "32");
        // Order 70001 holds 3 pieces of product 60001, so the new price of 32 gives 96.00.
        assertEquals("96.00", text(order, R.id.ano_txt_total_price));   // 32 × 3

        order.findViewById(R.id.ano_btn_send_order).performClick();
        AppRun.waitUntil(order::isFinishing);
        Map<String, String> sent = last("ISale/EditOrder");
        assertEquals("70001", sent.get("order_id"));
        // The edited price is sent as typed, "32", beside the product id.
        assertTrue(sent.get("order_product").contains("\"product_id\":60001,\"product_price\":\"32\""));
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
    }

    @Test
    public void theCustomerOrdersAreListedBySixStatesToRemindConfirmDeliveryAndSearch() throws Exception {
        SupplierMainActivity main = openMainScreen();
        menuItem(main, "客户下单").performClick();
        Activity orders = app.show(started("NewSHistoryOrderActivity"));
        assertTrue(texts(orders.getWindow().getDecorView()).containsAll(List.of("全部", "待付款", "待发货", "部分发货", "已发货", "已完成")));
        // The adapter is set only once the tab's data has come, so it is checked for null before
        // counting its two orders.
        AppRun.waitUntil(() -> historyTab(orders, 0).getAdapter() != null && historyTab(orders, 0).getAdapter().getItemCount() == 2);
        // each tab asks for its own state; the requests come in any order
        java.util.Set<String> states = new java.util.TreeSet<>();
        // The set is filled again on each poll; the TreeSet drops repeats, and the wait ends once
        // all six states have been seen.
        AppRun.waitUntil(() -> {
            AppRun.server().received("ITrade/MerchOrder").forEach(asked -> states.add(asked.get("state_id")));
            return states.size() == 6;
        });
        // TreeSet sorts the state ids as strings, which for these one-digit ids gives the numeric
        // order 0 to 5.
        assertEquals("[0, 1, 2, 3, 4, 5]", states.toString());
        RecyclerView toPay = historyTab(orders, 1);
        AppRun.waitUntil(() -> texts(toPay).contains("催付"));
        // On the awaiting-payment tab the first row's tv_logistics button shows the reminder label
        // and sends ITrade/promptorder.
        toPay.getChildAt(0).findViewById(R.id.tv_logistics).performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("ITrade/promptorder").isEmpty());
        assertEquals("80001", last("ITrade/promptorder").get("order_id"));

        RecyclerView toShip = historyTab(orders, 2);
        AppRun.waitUntil(() -> texts(toShip).contains("确认送货"));
        toShip.getChildAt(0).findViewById(R.id.tv_logistics).performClick();
        AppRun.idle();
        // On the awaiting-delivery tab the same button opens a confirmation dialog fragment tagged
        // "cancel"; its tv_ok sends ICustomer/SendGoods.
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) orders).getSupportFragmentManager().findFragmentByTag("cancel");
        confirm.requireView().findViewById(com.belromex.res.R.id.tv_ok).performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("ICustomer/SendGoods").isEmpty());
        assertEquals("80002", last("ICustomer/SendGoods").get("order_id"));
        assertEquals("10001", last("ICustomer/SendGoods").get("admin_id"));

        // a search on the last tab asks for that tab's state
        ((androidx.viewpager.widget.ViewPager) orders.findViewById(R.id.fdm_viewpager)).setCurrentItem(5);
        orders.findViewById(R.id.aho_iv_search).performClick();
        // The search pop-up of this screen is reached by reflection on its field named searchPop.
        java.lang.reflect.Field pop = orders.getClass().getDeclaredField("searchPop");
        pop.setAccessible(true);
        int asked = AppRun.server().received("ITrade/MerchOrder").size();
        ((android.widget.PopupWindow) pop.get(orders)).getContentView().findViewById(com.belromex.res.R.id.btn_search).performClick();
        AppRun.waitUntil(() -> AppRun.server().received("ITrade/MerchOrder").size() > asked);
        // The search takes the state of the shown tab, 5, from setCurrentItem above.
        assertEquals("5", last("ITrade/MerchOrder").get("state_id"));
    }

    @Test
    public void anOrderOfTheCustomerListOpensItsDetailWithItsStateAndActions() {
        SupplierMainActivity main = openMainScreen();
        menuItem(main, "客户下单").performClick();
        Activity orders = app.show(started("NewSHistoryOrderActivity"));
        RecyclerView toPay = historyTab(orders, 1);
        AppRun.waitUntil(() -> texts(toPay).contains("王芳"));
        toPay.getChildAt(0).performClick();
        Activity detail = app.show(started("OrderSDetailActivity"));
        // The state label fills in only after ITrade/OrderInfo has answered, so the wait also
        // covers the request checked next.
        AppRun.waitUntil(() -> "待支付".equals(text(detail, R.id.tv_state)));
        assertEquals("80001", last("ITrade/OrderInfo").get("order_id"));
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("王芳", "13800000002", "牛仔裤", "¥120.00")));
        // An unpaid order shows the reminder action on its right button.
        assertEquals("催付", text(detail, R.id.tv_right));
        detail.findViewById(R.id.tv_right).performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("ITrade/promptorder").isEmpty());
        assertEquals("80001", last("ITrade/promptorder").get("order_id"));
    }

    // ---- the way there, and what the screens show ----

    /** The order history with a customer, as the supplier's chat screen opens it (order type 1). */
    private Activity openHistory(Activity from) {
        // userId is the supplier 10001 and otherId the customer 10002; they come back as admin_id
        // and face_id in ISale/MerchOrder.
        ARouter.getInstance().build("/orderModule/orderHistory").withString("userId", "10001")
                .withInt("category_type", 0).withString("otherId", "10002").withInt("orderType", 1).navigation(from);
        return app.show(started("HistoryNewOrderActivity"));
    }

    /** Order 70001 with the role the opener gives, as the history opens it (role 1) or a notice (role 0). */
    private Activity openOrder(Activity from, int role) {
        ARouter.getInstance().build("/orderModule/orderMain").withString("orderId", "70001").withString("userId", "10002")
                .withInt("category_type", 0).withInt("role_type", role).navigation(from);
        Activity order = app.show(started("NewOrderActivity"));
        // The wait ends once 纯棉T恤, the product of order 70001, is listed, so callers read a loaded
        // screen.
        AppRun.waitUntil(() -> texts(order.findViewById(R.id.ano_rv_order_list)).contains("纯棉T恤"));
        return order;
    }

    /**
     * Tab fragments are found by the int "type" in their arguments rather than by position in the
     * fragment manager.
     */
    private static RecyclerView historyTab(Activity history, int tab) {
        AppRun.idle();
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) history).getSupportFragmentManager().getFragments()) {
            // Fragments without arguments, or without a "type" key (read as -1), are passed over.
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == tab) return f.requireView().findViewById(R.id.rv_history);
        }
        throw new AssertionError("no tab " + tab);
    }

    private static View menuItem(Activity activity, String title) {
        RecyclerView menu = activity.findViewById(com.belromex.shome.R.id.fssh_menu_recycler);
        // an entry opens only once the rights (IRole/ModuleAuth) have come: a tap before that is refused with a toast
        SupplierHomeFragment home = (SupplierHomeFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("/sHome/homeMain");
        // Both conditions are needed: the menu rows must be laid out, and getMainRuleInfo must be
        // non-null so the tap is not refused.
        AppRun.waitUntil(() -> menu.getChildCount() > 0 && home.getMainRuleInfo() != null);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(title)) return menu.getChildAt(i);
        }
        throw new AssertionError("no menu entry " + title);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** From the launcher with a stored supplier session and the permissions the main screen asks for. */
    private SupplierMainActivity openMainScreen() {
        // The session is stored before app.launch(), so it is already in place when the app
        // starts.
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        // The permissions are granted before launch, so they are held when the main screen asks
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        app.launch();
        Intent next = app.nextStarted();
        // A splash video may come first; its skip button moves on to the next screen.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // Screens started between splash and main screen are passed over until
        // SupplierMainActivity is reached.
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        return (SupplierMainActivity) app.show(next);
    }

    /** The next started activity of that class (others, such as the login screen's, are passed over). */
    private Intent started(String simpleName) {
        // Matching on "." + simpleName keeps "NewOrderActivity" from matching
        // "com.belromex.neworder.ui.HistoryNewOrderActivity", whose name only ends in
        // "NewOrderActivity".
        Intent next = app.nextStarted();
        while (!next.getComponent().getClassName().endsWith("." + simpleName)) next = app.nextStarted();
        return next;
    }

    /** Types into the open change dialog and confirms it. */
    private static void answer(Activity activity, String text) {
        AppRun.idle();
        // The change dialogs for count, price, discount and change are each shown with the
        // fragment tag "dialog"; the idle calls around this let it appear and then let the
        // confirmed value reach the list.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) dialog.requireView().findViewById(R.id.fcpd_ed_change_content)).setText(text);
        dialog.requireView().findViewById(R.id.fcpd_btn_confirm).performClick();
        AppRun.idle();
    }

    /** Ticks the products of those titles in the goods picker the screen opened, and sends them back to it. */
    private Activity pick(Activity screen, String... titles) {
        // The screen starts the picker for a result, so the started intent is read from the
        // for-result queue and checked to be the goods picker.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.belromex.cgoods.ui.ChoiceGoodsProductListActivity", asked.intent.getComponent().getClassName());
        Activity picker = app.show(asked.intent);
        RecyclerView list = picker.findViewById(com.belromex.cgoods.R.id.impl_rv_product_list);
        AppRun.waitUntil(() -> texts(list).contains(titles[0]));
        for (String title : titles) rowWith(list, title).performClick();
        picker.findViewById(com.belromex.cgoods.R.id.impl_tv_send).performClick();
        // The picker's result intent is delivered by hand to the screen, since Robolectric does
        // not route it on its own.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return picker;
    }

    /** The shown row holding that text. */
    private static View rowWith(RecyclerView list, String text) {
        AppRun.idle();
        // Only children laid out on screen are searched, which is why the tall screen qualifier is
        // set.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    private static View row(RecyclerView rows, int position) {
        AppRun.idle();
        // findViewHolderForAdapterPosition returns null for a row not laid out, which here ends in
        // a NullPointerException.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View footer(RecyclerView rows, int id) {
        AppRun.idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The first row that holds the id wins, so footer views are looked up by an id only
            // the footer has.
            View found = rows.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no footer view");
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> asked = AppRun.server().received(path);
        // The assertion names the path when it was never called; otherwise the newest request on
        // it is returned.
        assertTrue(path + " was not called", !asked.isEmpty());
        return asked.get(asked.size() - 1);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Buttons and EditTexts extend TextView, so their labels and typed text are collected too.
        if (view instanceof TextView && ((TextView) view).getText() != null) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children are visited in order, depth first, so the list follows the on-screen order
            // of the rows, as the shop list check relies on.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
