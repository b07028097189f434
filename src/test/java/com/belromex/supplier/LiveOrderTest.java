/*
 * Opens the live-order screens through ARouter routes from a stored session: the order list by
 * state and one order's detail, then a cart checkout that is confirmed and sent to payment. The
 * checks cover the texts shown and the forms the server recorded. The started helper skips
 * intermediate screens, so the test does not depend on which other activities the app starts along
 * the way.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.bean.ExpressAddressBean;
import com.belromex.common.bean.ProductCartBean;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.neworder.R;
import com.belromex.neworder.ui.LiveOrderConfirmActivity;
import com.belromex.neworder.ui.LiveOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The live orders by state with their detail, and a cart's checkout: the cart's goods from the
 * stand-in, a chosen delivery address, the order confirmed and paid by Alipay (the served SDK
 * answers not paid here).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveOrderTest {
    /**
     * JUnit 4 creates one instance for each test, so the AppRun is not shared.
     */
    private final AppRun app = new AppRun();

    @Test
    public void theLiveOrdersOpenTheirDetailAndACartIsConfirmedAndPaid() {
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        // Only the launched activity is needed, as the context the routes navigate from.
        Activity from = app.launch();
        ARouter.getInstance().build("/orderModule/liveOrder").navigation(from);
        Activity orders = app.show(started("LiveOrderActivity"));
        // The list screen shows all five state tabs, among them the "all" tab.
        assertTrue(texts(orders.getWindow().getDecorView()).containsAll(List.of("全部", "待付款", "待发货", "待收货", "已完成")));
        RecyclerView all = orders.findViewById(R.id.rv_history);
        // Orders arrive asynchronously, so the first row is clicked only after it exists.
        AppRun.waitUntil(() -> all.getChildCount() > 0);
        all.getChildAt(0).performClick();
        app.show(started(LiveOrderDetailActivity.class.getSimpleName()));

        // the cart's picks: three blue L jeans and one black M T-shirt, each at its model's price
        ArrayList<ProductCartBean> cart = new ArrayList<>();
        cart.add(new ProductCartBean(60002, 3, 3, 3));
        cart.add(new ProductCartBean(60001, 2, 2, 1));
        // isCart 1 marks the checkout as coming from the cart; it reaches the server as is_cart
        // "1".
        ARouter.getInstance().build("/orderModule/orderConfirm").withSerializable("list", cart).withInt("isCart", 1).navigation(from);
        Activity confirm = app.show(started(LiveOrderConfirmActivity.class.getSimpleName()));
        // The total is the sum of the two rows checked next: ¥240.00 for the three jeans plus
        // ¥35.00 for the T-shirt gives ¥275.00.
        AppRun.waitUntil(() -> "¥275.00".equals(((TextView) confirm.findViewById(R.id.tv_total1)).getText().toString()));
        List<String> shown = texts(confirm.findViewById(R.id.rv_shop));
        assertTrue(shown.toString(), shown.containsAll(List.of("锦绣布行", "牛仔裤", "蓝色", "L", "¥240.00", "纯棉T恤", "黑色", "M", "¥35.00")));
        // A colour that neither pick names must not show up among the goods.
        assertTrue(shown.toString(), !shown.contains("白色"));
        Map<String, String> asked = AppRun.server().received("ITrade/SelCartPro").get(0);
        assertEquals("1", asked.get("is_cart"));
        // pro_info carries the picks as JSON, including product 60002.
        assertTrue(asked.get("pro_info").contains("\"product_id\":60002"));

        // the address book hands back the delivery address
        confirm.findViewById(R.id.cl).performClick();
        // The address book's intent serves only as the request key for the result handed back
        // below.
        Intent book = app.nextStarted();
        ExpressAddressBean address = new ExpressAddressBean();
        address.setAddress_id(30007);
        address.setContact("王芳");
        address.setContact_tel("13800000002");
        address.setAddress("新港中路1号");
        // The address travels back in the "expressAddressInfo" extra, just as the address book
        // would set it.
        shadowOf(confirm).receiveResult(book, Activity.RESULT_OK, new Intent().putExtra("expressAddressInfo", address));
        assertEquals("王芳", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());

        // without packing: the dialog's left button confirms the order as it is
        confirm.findViewById(R.id.tv_commit).performClick();
        // Idling commits the packing dialog's fragment so it can be found under its "confirm" tag.
        AppRun.idle();
        DialogFragment packing = (DialogFragment) ((FragmentActivity) confirm).getSupportFragmentManager().findFragmentByTag("confirm");
        packing.requireView().findViewById(com.belromex.res.R.id.tv_cancel).performClick();
        // PayOrder reuses ConfirmOrder's sale_id, so once PayOrder has been recorded, the
        // ConfirmOrder form read next is there too.
        AppRun.waitUntil(() -> !AppRun.server().received("ITrade/PayOrder").isEmpty());
        Map<String, String> ordered = AppRun.server().received("ITrade/ConfirmOrder").get(0);
        assertTrue(ordered.get("sale_id").matches("\\d+"));
        assertEquals("30007", ordered.get("address_id"));
        // is_pb "0" records that the order was confirmed without packing.
        assertEquals("0", ordered.get("is_pb"));
        Map<String, String> paid = AppRun.server().received("ITrade/PayOrder").get(0);
        assertEquals(ordered.get("sale_id"), paid.get("sale_id"));
        // payway_id "2" is the payment way the confirm screen sends.
        assertEquals("2", paid.get("payway_id"));
    }

    /**
     * Discards started intents until one's class name ends with "." plus the simple name. The dot
     * keeps started("OrderDetailActivity") from matching LiveOrderDetailActivity.
     */
    private Intent started(String simpleName) {
        Intent next = app.nextStarted();
        while (!next.getComponent().getClassName().endsWith("." + simpleName)) next = app.nextStarted();
        return next;
    }

    /**
     * Collects the texts of every TextView under the view, depth first.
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
