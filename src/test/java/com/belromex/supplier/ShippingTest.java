/*
 * Drives the supplier app from launch through its shipping screens under Robolectric, checking
 * both what the screens show and the request parameters recorded by the test server. Each test
 * reaches the main screen through openMainScreen, then opens later screens by ARouter paths or by
 * taps, and shows every started intent with the shared AppRun. A screen opened for a result is
 * handled by answer, which waits for the request, runs a callback on the opened screen and hands
 * its result code and intent back to the caller. Request fields are read through last, which takes
 * the latest call to a path, and visible text through texts, which flattens a view tree.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.expresscompany.ui.ExpressCompanyListActivity;
import com.belromex.login.bean.RegUserInfo;
import com.belromex.login.ui.logistics.LAuthActivity;
import com.belromex.neworder.R;
import com.belromex.neworder.ui.EditShipActivity;
import com.belromex.neworder.ui.LogisticsInformationActivity;
import com.belromex.neworder.ui.SaleAfterApplySActivity;
import com.belromex.neworder.ui.ShipNotSFragment;
import com.belromex.neworder.ui.ShipSActivity;
import com.belromex.neworder.ui.ShipSFragment;
import com.belromex.smain.ui.SupplierMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shipping (com.belromex.neworder) from the app's start: an order's shipped and unshipped goods,
 * shipping by courier, tracking a parcel and editing its waybill, the express company picker
 * (com.belromex.expresscompany) and applying for after-sale, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShippingTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own AppRun and its
     * own queue of started intents.
     */
    private final AppRun app = new AppRun();

    @Test
    public void anOrdersShippedAndUnshippedGoodsAreListed() {
        // Order 80002 is opened with orderAll 0. The shipped page's single row also shows the
        // logistics block, checked below.
        Activity ship = openShipList(openMainScreen(), 80002, 0);
        RecyclerView shipped = page(ship, ShipSFragment.class).requireView().findViewById(R.id.rv_ship);
        // getChildCount counts laid-out row views, so waiting for 1 means the OutGoods response
        // has been bound to exactly one visible row.
        AppRun.waitUntil(() -> shipped.getChildCount() == 1);
        assertEquals("80002", last("ICustomer/OutGoods").get("order_id"));
        assertTrue(texts(shipped).containsAll(List.of("2026-12-04", "纯棉T恤", "¥35.00")));
        assertEquals(View.VISIBLE, shipped.getChildAt(0).findViewById(R.id.ll_logistics).getVisibility());

        View unshipped = page(ship, ShipNotSFragment.class).requireView();
        // The unshipped page is waited on by its total text rather than a row count. Seeing
        // "¥35.00" means the NotOutGoods response has reached the page.
        AppRun.waitUntil(() -> "¥35.00".equals(((TextView) unshipped.findViewById(R.id.tv_total)).getText().toString()));
        assertEquals("80002", last("ICustomer/NotOutGoods").get("order_id"));
        assertEquals("1", ((TextView) unshipped.findViewById(R.id.tv_toout)).getText().toString());
        // the rest is shipped from the invoice
        unshipped.findViewById(R.id.tv_logistics).performClick();
        // The invoice screen is matched by class-name suffix only, and its orderId extra must
        // carry the order id as an int.
        Intent invoice = app.nextStarted();
        assertTrue(invoice.getComponent().getClassName().endsWith(".InvoiceActivity"));
        assertEquals(80002, invoice.getIntExtra("orderId", 0));

        // one piece by courier with a new waybill: the parcel holds it, the unshipped count drops, and it tracks
        Activity goods = app.show(invoice);
        AppRun.waitUntil(() -> texts(goods.findViewById(R.id.rv_goods)).contains("纯棉T恤"));
        withText(goods, "下一步").performClick();
        // started passes over any other started intents until the SaleShipActivity one.
        Activity send = app.show(started("SaleShipActivity"));
        pickCompany(send, send.findViewById(R.id.tv_company), "中通快递");
        ((EditText) send.findViewById(R.id.et_no)).setText("ZT3000000003");
        send.findViewById(R.id.tv_confirm).performClick();
        AppRun.waitUntil(send::isFinishing);
        // out_product is sent as JSON text. Only a quantity of one is looked for inside it,
        // matching the single unshipped piece.
        assertTrue(last("ICustomer/ExpGoods").get("out_product").contains("\"number\":1"));
        // Resuming the list activity is what the wait below relies on to show the new parcel.
        // Without it, the shipped and unshipped pages keep their first answers.
        new Instrumentation().callActivityOnResume(ship);
        // getItemCount is used, not getChildCount, because the new second row need not be laid out
        // yet. The unshipped count goes from 1 to 0 and its total from ¥35.00 to ¥0.00.
        AppRun.waitUntil(() -> shipped.getAdapter().getItemCount() == 2
                && "0".equals(((TextView) unshipped.findViewById(R.id.tv_toout)).getText().toString()));
        assertEquals("¥0.00", ((TextView) unshipped.findViewById(R.id.tv_total)).getText().toString());
        // Scrolling and then idling lets a view holder be bound for position 1.
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder.
        shipped.scrollToPosition(1);
        AppRun.idle();
        View parcel = shipped.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("1", ((TextView) parcel.findViewById(R.id.tv_toout)).getText().toString());
        assertTrue(texts(parcel).containsAll(List.of("纯棉T恤", "¥35.00")));
        parcel.findViewById(R.id.tv_logistics).performClick();
        Activity tracking = app.show(started("LogisticsInformationActivity"));
        // The state text is the sign that the route has loaded. GetExpRoute's exp_no then shows
        // that the route was asked for the waybill typed above, not the parcel's older one.
        AppRun.waitUntil(() -> "已揽收".equals(text(tracking, R.id.tv_state)));
        assertEquals("ZT3000000003", last("ICustomer/GetExpRoute").get("exp_no"));
        assertEquals("中通快递", text(tracking, R.id.tv_logistics));
        assertTrue(texts(tracking.findViewById(R.id.rv_logistics)).contains("快件已揽收"));
        assertEquals("王强  13800000003", text(tracking, R.id.tv_name));
    }

    @Test
    public void anOrderIsShippedByCourierAndListedWithItsWaybill() {
        // The courier path for a sales order: no company means no request, then company and
        // waybill go out in ExpGoods, and the parcel appears in the order's shipped list.
        SupplierMainActivity main = openMainScreen();
        // as the sales order's detail opens the invoice
        ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/invoice").withInt("orderId", 50001)
                .withInt("orderType", 1).navigation(main);
        Activity invoice = app.show(app.nextStarted());
        RecyclerView goods = invoice.findViewById(R.id.rv_goods);
        // The goods list is ready once the product's price text "¥18.5" is among its flattened
        // texts.
        AppRun.waitUntil(() -> texts(goods).contains("¥18.5"));
        withText(invoice, "下一步").performClick();
        Activity ship = app.show(app.nextStarted());
        AppRun.waitUntil(() -> "李娜".equals(text(ship, R.id.tv_name)));
        // The shipping screen's recipient comes from itrade/getorderaddr, asked with the order id
        // passed to the invoice.
        assertEquals("50001", last("itrade/getorderaddr").get("order_id"));

        // no company yet: nothing is sent
        ((EditText) ship.findViewById(R.id.et_no)).setText("SF1000000009");
        ship.findViewById(R.id.tv_confirm).performClick();
        // Idling drains the main looper, so any request the confirm tap started would already be
        // recorded when the empty check runs.
        AppRun.idle();
        assertTrue(AppRun.server().received("ICustomer/ExpGoods").isEmpty());

        pickCompany(ship, ship.findViewById(R.id.tv_company), "顺丰速运");
        assertEquals("顺丰速运", text(ship, R.id.tv_company));
        ship.findViewById(R.id.tv_confirm).performClick();
        AppRun.waitUntil(ship::isFinishing);
        // admin_id is the userId that openMainScreen stored (10001). ship_id "1" is what the
        // picked 顺丰速运 sends; the tracking test shows 中通快递 sending "2".
        Map<String, String> sent = last("ICustomer/ExpGoods");
        assertEquals("50001", sent.get("order_id"));
        assertEquals("1", sent.get("ship_id"));
        assertEquals("SF1000000009", sent.get("exp_no"));
        assertEquals("10001", sent.get("admin_id"));
        assertTrue(sent.get("out_product").contains("\"product_id\":40001"));

        // the order's shipped list shows the parcel with its tracking
        Activity list = openShipList(main, 50001, 1);
        RecyclerView shipped = page(list, ShipSFragment.class).requireView().findViewById(R.id.rv_ship);
        AppRun.waitUntil(() -> shipped.getAdapter() != null && shipped.getAdapter().getItemCount() == 2);
        shipped.scrollToPosition(1);
        AppRun.idle();
        shipped.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_logistics).performClick();
        Intent tracking = app.nextStarted();
        // Only the tracking intent's class and its expNo and shipId extras are checked; that
        // screen is not shown.
        assertEquals(LogisticsInformationActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals("SF1000000009", tracking.getStringExtra("expNo"));
        assertEquals("1", tracking.getStringExtra("shipId"));
    }

    @Test
    public void anOrderIsDeliveredInPersonWithARemark() {
        // With orderType 2, in-person delivery sends SendGoods with the remark after a
        // confirmation dialog, and never sends ExpGoods.
        SupplierMainActivity main = openMainScreen();
        // as the customer order list's 去发货 opens the invoice
        ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/invoice").withInt("orderId", 80002)
                .withInt("orderType", 2).navigation(main);
        Activity invoice = app.show(app.nextStarted());
        AppRun.waitUntil(() -> texts(invoice.findViewById(R.id.rv_goods)).contains("纯棉T恤"));
        withText(invoice, "下一步").performClick();
        Activity ship = app.show(app.nextStarted());
        // Tapping tv_give switches the form to in-person delivery, which the confirm button's
        // changed text shows.
        ship.findViewById(R.id.tv_give).performClick();
        assertEquals("确认送达", text(ship, R.id.tv_confirm));
        ((EditText) ship.findViewById(R.id.et_remark)).setText("下午送到档口");
        ship.findViewById(R.id.tv_confirm).performClick();
        // Idling lets the dialog fragment tagged "confirm" be committed before it is looked up.
        // Its OK button's id comes from the shared res module.
        AppRun.idle();
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment)
                ((FragmentActivity) ship).getSupportFragmentManager().findFragmentByTag("confirm");
        confirm.requireView().findViewById(com.belromex.res.R.id.tv_ok).performClick();
        AppRun.waitUntil(ship::isFinishing);
        Map<String, String> sent = last("ICustomer/SendGoods");
        assertEquals("80002", sent.get("order_id"));
        assertEquals("下午送到档口", sent.get("remark"));
        assertTrue(AppRun.server().received("ICustomer/ExpGoods").isEmpty());
    }

    @Test
    public void aParcelIsTrackedAndItsWaybillEdited() {
        // Order 80002 with orderAll 1 lists one parcel, whose waybill SF1000000001 the route
        // request below carries.
        Activity ship = openShipList(openMainScreen(), 80002, 1);
        RecyclerView shipped = page(ship, ShipSFragment.class).requireView().findViewById(R.id.rv_ship);
        AppRun.waitUntil(() -> shipped.getChildCount() == 1);
        shipped.getChildAt(0).findViewById(R.id.tv_logistics).performClick();
        Activity tracking = app.show(app.nextStarted());
        AppRun.waitUntil(() -> "运输中".equals(text(tracking, R.id.tv_state)));
        assertEquals("SF1000000001", last("ICustomer/GetExpRoute").get("exp_no"));
        assertEquals("顺丰速运", text(tracking, R.id.tv_logistics));
        assertTrue(texts(tracking.findViewById(R.id.rv_logistics)).contains("快件已到达广州转运中心"));

        // answer clicks the edit icon, runs the edit screen that is started for a result, and
        // delivers its result to the tracking screen. The new state asserted after it depends on
        // that delivery.
        answer(tracking, tracking.findViewById(R.id.iv_edit), edit -> {
            assertEquals(EditShipActivity.class, edit.getClass());
            pickCompany(edit, edit.findViewById(R.id.tv_company), "中通快递");
            ((EditText) edit.findViewById(R.id.et_no)).setText("ZT2000000002");
            withText(edit, "确认").performClick();
            AppRun.waitUntil(edit::isFinishing);
        });
        Map<String, String> edited = last("ICustomer/EditExpAddr");
        // The edit posts will_id and ship_id together with the new number; ship_id "2" comes from
        // picking 中通快递.
        assertEquals("30502", edited.get("will_id"));
        assertEquals("2", edited.get("ship_id"));
        assertEquals("ZT2000000002", edited.get("exp_no"));
        // The state changes from 运输中 to 已签收 only once the tracking screen has loaded the route
        // again after the edit.
        AppRun.waitUntil(() -> "已签收".equals(text(tracking, R.id.tv_state)));
        assertEquals("中通快递", text(tracking, R.id.tv_logistics));
    }

    @Test
    public void anExpressCompanyIsPickedFromItsKind() {
        // These permissions are granted before LAuthActivity is shown, so its permission requests
        // are already satisfied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the logistics company's authentication, as its password screen opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LAuthActivity.class)
                .putExtra("phoneNum", "13900000701").putExtra("verInfo", new RegUserInfo("", 1, "30001", "", 2));
        Activity auth = app.show(intent);
        // The clickable selector is the parent of the company text view, so the click goes to the
        // parent.
        View selector = (View) auth.findViewById(R.id.ala_txt_company).getParent();
        answer(auth, selector, list -> {
            assertEquals(ExpressCompanyListActivity.class, list.getClass());
            RecyclerView rows = list.findViewById(R.id.aecl_rv_list);
            // The five rows flatten in tree order to two kind headers, each followed by its
            // companies.
            AppRun.waitUntil(() -> rows.getChildCount() == 5);
            assertEquals(List.of("快递公司", "顺丰速运", "中通快递", "物流公司", "德邦物流"), texts(rows));
            // Row 0 is a kind header, so the list stays open. Row 4 is a company, so the list
            // finishes and returns it.
            rows.getChildAt(0).performClick();      // a kind is no company
            assertTrue(!list.isFinishing());
            rows.getChildAt(4).performClick();
            assertTrue(list.isFinishing());
        });
        // Exactly one GetShips request is made for the whole list, including both kinds.
        assertEquals(1, AppRun.server().received("IExpress/GetShips").size());
        assertEquals("德邦物流", text(auth, R.id.ala_txt_company));
    }

    @Test
    public void anAfterSaleIsAppliedForWithTheShippedQuantities() {
        // After-sale from the order detail: with nothing picked, nothing is sent. Quantities are
        // capped at what was shipped, and the applied goods then show in the after-sale list.
        SupplierMainActivity main = openMainScreen();
        menuItem(main, "客户下单").performClick();
        Activity orders = app.show(started("NewSHistoryOrderActivity"));
        // Tab 2 of the order history is the list that holds 王强's order here.
        RecyclerView toShip = historyTab(orders, 2);
        AppRun.waitUntil(() -> texts(toShip).contains("王强"));
        toShip.getChildAt(0).performClick();
        Activity detail = app.show(started("OrderSDetailActivity"));
        AppRun.waitUntil(() -> "平台已收款".equals(text(detail, R.id.tv_state)));
        detail.findViewById(R.id.tv_refund).performClick();
        Intent applyIntent = started("SaleAfterApplySActivity");
        Activity apply = app.show(applyIntent);
        RecyclerView goods = apply.findViewById(R.id.rv_sale_after);
        AppRun.waitUntil(() -> texts(goods).contains("纯棉T恤"));
        assertEquals("80002", last("ICustomer/SelOutProduct").get("order_id"));

        // nothing picked: nothing is sent
        apply.findViewById(R.id.tv_confirm).performClick();
        AppRun.idle();
        assertTrue(AppRun.server().received("ICustomer/ApplyRefund").isEmpty());

        // Each goods row holds its own nested list of SKUs. The wait is for that inner list's
        // single row.
        RecyclerView skus = goods.getChildAt(0).findViewById(R.id.rv_goods);
        AppRun.waitUntil(() -> skus.getChildCount() == 1);
        skus.getChildAt(0).findViewById(R.id.tv_add).performClick();
        // The first tap raises the quantity from 0 to 1. The second tap leaves it at 1, since one
        // piece was shipped.
        skus.getChildAt(0).findViewById(R.id.tv_add).performClick();     // no more than was shipped
        assertEquals("1", ((EditText) skus.getChildAt(0).findViewById(R.id.et_num)).getText().toString());
        apply.findViewById(R.id.tv_confirm).performClick();
        AppRun.waitUntil(apply::isFinishing);
        Map<String, String> sent = last("ICustomer/ApplyRefund");
        assertEquals("80002", sent.get("order_id"));
        assertEquals("10001", sent.get("admin_id"));
        assertTrue(sent.get("goods_info").contains("\"product_id\":60001"));
        assertTrue(sent.get("goods_info").contains("\"color_id\":1"));
        // After the apply request, a RefundDetailActivity is started with orderId as the string
        // "80002", not as an int.
        Intent refund = app.nextStarted();
        assertTrue(refund.getComponent().getClassName().endsWith(".RefundDetailActivity"));
        assertEquals("80002", refund.getStringExtra("orderId"));

        // the after-sale list counts and prices the goods applied for
        menuItem(main, "售后管理").performClick();
        Activity afterSales = app.show(started("SaleAfterSaleActivity"));
        RecyclerView rows = afterSales.findViewById(com.belromex.res.R.id.rv_list);
        // "共1件" matches the single piece applied for above, priced at ¥35.00.
        AppRun.waitUntil(() -> texts(rows).contains("共1件"));
        assertTrue(texts(rows).contains("¥35.00"));
    }

    // ---- the way there ----

    /** From the launcher with a stored supplier session and the permissions the main screen asks for. */
    private SupplierMainActivity openMainScreen() {
        // The session values are written before launch, so the launch path that reads them sends
        // the app on to the supplier main screen.
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The first started screen may be the splash video. Skipping it starts the next screen,
        // and any screens in between are passed over until SupplierMainActivity.
        app.launch();
        Intent next = app.nextStarted();
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        return (SupplierMainActivity) app.show(next);
    }

    /** The order's shipping history, as the order list's and the detail's history buttons open it. */
    private Activity openShipList(Activity from, int orderId, int orderAll) {
        // orderType is always 2 on this route, while orderId and orderAll come from the caller.
        ARouter.getInstance().build("/orderModule/shipList").withInt("orderId", orderId).withInt("orderType", 2)
                .withInt("orderAll", orderAll).navigation(from);
        Intent next = started("ShipSActivity");
        // started only matches a suffix, so this assert also checks the full class name, package
        // included.
        assertEquals(ShipSActivity.class.getName(), next.getComponent().getClassName());
        return app.show(next);
    }

    /**
     * Idles first so pending fragment transactions are committed. Returns the first fragment of
     * the given type, or fails the test.
     */
    private static Fragment page(Activity activity, Class<? extends Fragment> type) {
        AppRun.idle();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Picks the company from the logistics company picker the screen opens for a result. */
    private void pickCompany(Activity from, View selector, String name) {
        // Waits for the name to be bound in the picker's rows, then clicks each row whose texts
        // contain it, and waits until the picker finishes with its result.
        answer(from, selector, picker -> {
            RecyclerView rows = picker.findViewById(com.belromex.res.R.id.rv_list);
            AppRun.waitUntil(() -> texts(rows).contains(name));
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains(name)) rows.getChildAt(i).performClick();
            }
            AppRun.waitUntil(picker::isFinishing);
        });
    }

    /**
     * A callback run on the screen that answer opens for a result, before that screen's result is
     * read.
     */
    interface Screen {
        void use(Activity activity);
    }

    /** Clicks the view, opens the screen it starts for a result, uses it, and hands its result back. */
    private void answer(Activity from, View click, Screen use) {
        click.performClick();
        ShadowActivity shadow = shadowOf(from);
        ShadowActivity.IntentForResult request = null;
        // Polls for up to 30 s of wall-clock time, idling the main looper on each pass. If nothing
        // is requested by then, request stays null and the test fails when the intent is read.
        long end = System.currentTimeMillis() + 30000;
        while (request == null && System.currentTimeMillis() < end) {
            AppRun.idle();
            request = shadow.getNextStartedActivityForResult();
        }
        // the application's list of started activities holds it too
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = app.show(request.intent);
        use.use(screen);
        ShadowActivity result = shadowOf(screen);
        // The result code and intent are whatever the screen set before the callback returned.
        // receiveResult then delivers them to the caller's onActivityResult.
        shadow.receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        AppRun.idle();
    }

    /**
     * Finds the fragment whose "type" argument equals tab. The default of -1 means a fragment
     * without that argument matches no tab of 0 or more.
     */
    private static RecyclerView historyTab(Activity history, int tab) {
        AppRun.idle();
        for (Fragment f : ((FragmentActivity) history).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == tab) return f.requireView().findViewById(R.id.rv_history);
        }
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Returns the first menu row whose texts contain the title, or fails the test.
     */
    private static View menuItem(Activity activity, String title) {
        RecyclerView menu = activity.findViewById(com.belromex.shome.R.id.fssh_menu_recycler);
        // until the home has the account's rules an entry only toasts
        Fragment home = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("/sHome/homeMain");
        // The home fragment is looked up by its ARouter path, used as its tag. Its rule info must
        // be present before a tap opens anything.
        AppRun.waitUntil(() -> menu.getChildCount() > 0 && ((com.belromex.shome.ui.SupplierHomeFragment) home).getMainRuleInfo() != null);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(title)) return menu.getChildAt(i);
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** The next started activity of that class (others are passed over). */
    private Intent started(String simpleName) {
        Intent next = app.nextStarted();
        while (!next.getComponent().getClassName().endsWith("." + simpleName)) next = app.nextStarted();
        return next;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text case-insensitively anywhere in a view's text. The loop
        // below keeps only an exact match, so a label that merely contains the text is skipped.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) return v;
        }
        throw new AssertionError("no view " + text);
    }

    /**
     * Fails the test if the path was never requested. Otherwise returns the parameters of the
     * latest request to it.
     */
    private static Map<String, String> last(String path) {
        List<Map<String, String>> asked = AppRun.server().received(path);
        assertTrue(path + " was not called", !asked.isEmpty());
        return asked.get(asked.size() - 1);
    }

    /**
     * Walks the tree depth-first, taking a view's own text before its children's. This is the
     * order the exact list comparison in the express company test relies on.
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
