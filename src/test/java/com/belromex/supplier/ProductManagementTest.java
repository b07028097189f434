/*
 * Drives supplier product management under Robolectric, from the launcher to the home menu's
 * product hub, the tabbed product list, the recycle bin and the collected list. The helpers
 * openMainScreen, openHub, openList and tab are called in that order, and each waits on the
 * previous screen's data before it clicks. Every change is made through the UI and checked twice:
 * by the rows the tabs show and by the parameters AppRun.server() recorded for each endpoint. Two
 * tests first post extra products to IProduct/PublishProcuct over HTTP so that the on-sale tab
 * needs a second page.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.shome.ui.SupplierHomeFragment;
import com.belromex.smain.ui.SupplierMainActivity;
import com.belromex.smanagerproduct.R;
import com.belromex.smanagerproduct.bean.ParseObj2Json;
import com.belromex.smanagerproduct.ui.SProductListFragment;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Product management from the home menu "商品管理": the hub's counters, the product tabs with a
 * batch off-shelf, a delete into the recycle bin and back, and the products buyers collected.
 * The shop's products are the stand-in's seed rows, stored as IProduct/PublishProcuct keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductManagementTest {
    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own AppRun
     * object.
     */
    private final AppRun app = new AppRun();

    @Test
    public void theHubShowsTheShopsProductCounters() {
        Activity hub = openHub(openMainScreen());
        // counted from the shop's products: the seed's one in the warehouse, none for members only
        AppRun.waitUntil(() -> !"0".equals(text(hub, R.id.smp_txt_on_sale_num)));
        // The wait on the on-sale counter shows the stat answer has arrived, so the other two
        // counters are read only after it.
        assertEquals("1", text(hub, R.id.smp_txt_in_store_num));
        assertEquals("0", text(hub, R.id.smp_txt_vip_num));
        assertEquals("20001", last("IMerchant/GetProductStat").get("shop_id"));
        assertEquals("2", last("IHome/ShopAdvert2").get("type_id"));
    }

    @Test
    public void aBatchOffShelfMovesTheCheckedProductFromOnSaleToTheWarehouse() {
        SupplierMainActivity main = openMainScreen();
        Activity hub = openHub(main);
        AppRun.waitUntil(() -> !"0".equals(text(hub, R.id.smp_txt_on_sale_num)));
        // Baseline counters from before any change, compared with the hub opened again at the end.
        int[] before = counters(hub);
        FragmentActivity list = openList(hub, R.id.smp_txt_on_sale_num);
        // Tabs are found by their productKind argument; both stay alive in one activity, so the
        // warehouse rows can be watched after the off-shelf.
        View onSale = tab(list, 1);
        AppRun.waitUntil(() -> texts(rows(onSale)).contains("全棉府绸衬衫") && texts(rows(onSale)).contains("亚麻阔腿裤"));
        View store = tab(list, 2);
        AppRun.waitUntil(() -> texts(rows(store)).contains("牛仔夹克"));
        // At least one list request asked for state_id "1", the on-sale tab.
        assertTrue(AppRun.server().received("IMerchant/ShopProduct").stream().anyMatch(p -> "1".equals(p.get("state_id"))));

        list.findViewById(R.id.spl_txt_edit_product).performClick();
        // Idling lets the edit toggle's layout change land before the batch bar's visibility is
        // checked.
        AppRun.idle();
        assertEquals(View.VISIBLE, onSale.findViewById(R.id.spl_ll_edit_function_content).getVisibility());
        // In edit mode a row click ticks that row, so only the shirt is ticked.
        row(rows(onSale), "全棉府绸衬衫").performClick();
        onSale.findViewById(R.id.spl_btn_change_state).performClick();

        AppRun.waitUntil(() -> texts(rows(store)).contains("全棉府绸衬衫"));
        // The two tabs are waited on separately: the row must arrive in one tab and leave the
        // other.
        AppRun.waitUntil(() -> !texts(rows(onSale)).contains("全棉府绸衬衫"));
        assertTrue(texts(rows(onSale)).contains("亚麻阔腿裤"));
        // product_ids is a JSON array of objects with numeric ids, 40101 for the shirt.
        assertEquals("[{\"product_id\":40101}]", last("IMerchant/BatchOff").get("product_ids"));
        // The header reads "编辑" again, so edit mode has ended and is turned on again below.
        assertEquals("编辑", text(list, R.id.spl_txt_edit_product));

        // another one for members only
        list.findViewById(R.id.spl_txt_edit_product).performClick();
        AppRun.idle();
        row(rows(onSale), "亚麻阔腿裤").performClick();
        onSale.findViewById(R.id.spl_txt_set_vip).performClick();
        AppRun.idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> !texts(rows(onSale)).contains("亚麻阔腿裤"));
        assertEquals("[{\"product_id\":40102}]", last("IShop/PromoteVip").get("product_ids"));

        // the hub opened again counts them where they went
        Activity again = openHub(main);
        // Worked counts: one row went to the warehouse and one to members only, so on sale drops
        // by 2 and each of the others rises by 1; the wait lets the reopened hub's stats arrive.
        AppRun.waitUntil(() -> counters(again)[0] == before[0] - 2);
        assertEquals(before[1] + 1, counters(again)[1]);
        assertEquals(before[2] + 1, counters(again)[2]);
    }

    @Test
    public void selectAllThenTheNextPageLeavesItsFirstRowUntickedAndTheBatchTakesOnlyTheTicked() throws Exception {
        // more than a page (10 rows) on sale: six more products the shop published before
        List<String> published = new ArrayList<>();
        // publish returns each new id in title order, so the number in a title can index this list
        // later.
        for (int i = 1; i <= 6; i++) published.add(publish("秋冬卫衣" + i));
        FragmentActivity list = openList(openHub(openMainScreen()), R.id.smp_txt_on_sale_num);
        View onSale = tab(list, 1);
        RecyclerView rows = rows(onSale);
        // A full page holds 10 rows, so the wait ends once page one is listed.
        AppRun.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        list.findViewById(R.id.spl_txt_edit_product).performClick();
        AppRun.idle();
        View selectAll = onSale.findViewById(R.id.spl_cb_select_all);
        // Pressed around the click, like the tap of a user.
        selectAll.setPressed(true);
        selectAll.performClick();
        selectAll.setPressed(false);
        AppRun.idle();

        // pulled up at the end, the list pages on: the new page's first row comes in unticked
        AppRun.loadMore(onSale.findViewById(R.id.spl_srl_content));
        AppRun.waitUntil(() -> rows.getAdapter().getItemCount() > 10);
        // The pull-up's request asks for currentpage "2".
        assertEquals("2", last("IMerchant/ShopProduct").get("currentpage"));
        // Position 10 is page two's first row, scrolled into view so that a view holder exists.
        rows.scrollToPosition(10);
        AppRun.waitUntil(() -> rows.findViewHolderForAdapterPosition(10) != null);
        View next = rows.findViewHolderForAdapterPosition(10).itemView;
        String nextTitle = ((TextView) next.findViewById(R.id.ipv_txt_product_title)).getText().toString();
        assertTrue(nextTitle, nextTitle.startsWith("秋冬卫衣"));
        // Select all ticked only the rows listed when it was pressed, so the new page's first row
        // stays unticked.
        assertFalse(((CompoundButton) next.findViewById(R.id.ipv_cb_product_checkbox)).isChecked());

        // the batch off-shelf takes the ten ticked rows only
        onSale.findViewById(R.id.spl_btn_change_state).performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("IMerchant/BatchOff").isEmpty());
        String off = last("IMerchant/BatchOff").get("product_ids");
        // Splitting on "product_id" yields one more piece than there are matches, so length - 1
        // counts the ids; 10 means only the ticked first page was sent.
        assertEquals(off, 10, off.split("product_id").length - 1);
        // The title's digit follows the four-character prefix; for "秋冬卫衣3" substring(4) is "3",
        // giving published index 2, and that id must not appear as ":id}".
        assertFalse(off, off.contains(":" + published.get(Integer.parseInt(nextTitle.substring(4)) - 1) + "}"));
        // The unticked row stays listed after the batch.
        AppRun.waitUntil(() -> texts(rows).contains(nextTitle));
    }

    @Test
    public void afterABatchOffShelfTheListPagesOnFromItsSecondPageAgain() throws Exception {
        // more than a page (10 rows) on sale: six more products the shop published before
        for (int i = 1; i <= 6; i++) publish("秋冬卫衣" + i);
        FragmentActivity list = openList(openHub(openMainScreen()), R.id.smp_txt_on_sale_num);
        View onSale = tab(list, 1);
        RecyclerView rows = rows(onSale);
        AppRun.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        AppRun.loadMore(onSale.findViewById(R.id.spl_srl_content));
        AppRun.waitUntil(() -> rows.getAdapter().getItemCount() > 10);
        // Rows over both pages, used below to expect one fewer.
        int listed = rows.getAdapter().getItemCount();

        // one product off the shelf: the tab reads its first page again
        list.findViewById(R.id.spl_txt_edit_product).performClick();
        AppRun.idle();
        // row() sees only attached children, and the shirt is on page one, so the list goes back
        // to the top.
        rows.scrollToPosition(0);
        AppRun.waitUntil(() -> row(rows, "全棉府绸衬衫") != null);
        row(rows, "全棉府绸衬衫").performClick();
        onSale.findViewById(R.id.spl_btn_change_state).performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("IMerchant/BatchOff").isEmpty());
        // Ten rows again means the tab holds only its reloaded first page.
        AppRun.waitUntil(() -> rows.getAdapter().getItemCount() == 10);

        // pulled up again, it asks for the second page, which holds the rest
        int asked = AppRun.server().received("IMerchant/ShopProduct").size();
        AppRun.loadMore(onSale.findViewById(R.id.spl_srl_content));
        // A one-element array lets the lambda hand out the request it finds, because lambdas
        // capture only effectively final locals.
        Map<String, String>[] more = new Map[1];
        // Only on-sale requests (state_id "1") made after the mark count, so other tabs' requests
        // are ignored.
        AppRun.waitUntil(() -> (more[0] = AppRun.server().received("IMerchant/ShopProduct").stream().skip(asked)
                .filter(p -> "1".equals(p.get("state_id"))).findFirst().orElse(null)) != null);
        // Page "2" shows that paging restarted after the reload.
        assertEquals("2", more[0].get("currentpage"));
        // Worked count: the two pages as before minus the one row taken off the shelf.
        AppRun.waitUntil(() -> rows.getAdapter().getItemCount() == listed - 1);
    }

    @Test
    public void editingAListedProductOpensTheFormWithTheListsRules() {
        FragmentActivity list = openList(openHub(openMainScreen()), R.id.smp_txt_on_sale_num);
        View onSale = tab(list, 1);
        AppRun.waitUntil(() -> row(rows(onSale), "全棉府绸衬衫") != null);
        // The row's edit button, not the row itself, starts the launch form.
        row(rows(onSale), "全棉府绸衬衫").findViewById(R.id.ipv_ib_product_edit).performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.slaunchproduct.ui.SLaunchProductActivity", next.getComponent().getClassName());
        // The id travels as the string "40101".
        assertEquals("40101", next.getStringExtra("productId"));
        Activity form = app.show(next);
        AppRun.waitUntil(() -> "全棉府绸衬衫".equals(text(form, com.belromex.slaunchproduct.R.id.slp_ed_product_name)));
        // the form's injector asks ARouter for its json service (/service/json)
        assertTrue(ARouter.getInstance().navigation(SerializationService.class) instanceof ParseObj2Json);
    }

    @Test
    public void aDeletedProductGoesToTheRecycleBinAndRestoringPutsItBackOnSale() {
        Activity hub = openHub(openMainScreen());
        FragmentActivity list = openList(hub, R.id.smp_txt_on_sale_num);
        View onSale = tab(list, 1);
        AppRun.waitUntil(() -> texts(rows(onSale)).contains("亚麻阔腿裤"));
        list.findViewById(R.id.spl_txt_edit_product).performClick();
        AppRun.idle();
        row(rows(onSale), "亚麻阔腿裤").performClick();
        onSale.findViewById(R.id.spl_txt_del).performClick();
        AppRun.waitUntil(() -> !texts(rows(onSale)).contains("亚麻阔腿裤"));
        // BatchDel uses the same JSON array form as the other batch calls.
        assertEquals("[{\"product_id\":40102}]", last("IMerchant/BatchDel").get("product_ids"));

        // The recycle bin is found on the hub by its exact visible text.
        byText(hub, "回收站").performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.smanagerproduct.ui.SProductRecycleListActivity", next.getComponent().getClassName());
        Activity bin = app.show(next);
        RecyclerView binRows = bin.findViewById(R.id.rv_goods);
        AppRun.waitUntil(() -> texts(binRows).contains("亚麻阔腿裤"));
        // The bin's list request asks for state_id "4".
        assertEquals("4", last("IMerchant/ShopProduct").get("state_id"));
        row(binRows, "亚麻阔腿裤").performClick();
        byText(bin, "恢复").performClick();
        AppRun.waitUntil(() -> !texts(binRows).contains("亚麻阔腿裤"));
        // Restoring sends the same id through IMerchant/BatchOn.
        assertEquals("[{\"product_id\":40102}]", last("IMerchant/BatchOn").get("product_ids"));

        // A new list opened from the same hub shows the restored product on sale.
        FragmentActivity again = openList(hub, R.id.smp_txt_on_sale_num);
        AppRun.waitUntil(() -> texts(rows(tab(again, 1))).contains("亚麻阔腿裤"));
    }

    @Test
    public void theHomesCollectRowListsTheProductsBuyersCollectedOnce() {
        SupplierMainActivity main = openMainScreen();
        main.findViewById(com.belromex.shome.R.id.ll_collect).performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.smanagerproduct.ui.SProductCollectListActivity", next.getComponent().getClassName());
        Activity collected = app.show(next);
        AppRun.waitUntil(() -> texts(collected.findViewById(R.id.rv_goods)).contains("全棉府绸"));
        // The product row also carries the collect count text "12人收藏".
        assertTrue(texts(collected.findViewById(R.id.rv_goods)).contains("12人收藏"));
        List<Map<String, String>> asked = AppRun.server().received("IShop/CollectList");
        // Exactly one CollectList request, for page "1" of shop 20001, so the list loads only
        // once.
        assertEquals(1, asked.size());
        assertEquals("20001", asked.get(0).get("shop_id"));
        assertEquals("1", asked.get(0).get("currentpage"));
    }

    // ---- the way there ----

    /** From the launcher with a stored supplier session, as SupplierMainTest does. */
    private SupplierMainActivity openMainScreen() {
        // Supplier session stored before launch; every shop_id "20001" asserted in the tests comes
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
        Intent next = app.nextStarted();
        // The splash is skipped only when it is the first intent; after that, intents are dropped
        // until the main screen's exact class name.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        return (SupplierMainActivity) app.show(next);
    }

    /** The home menu's "商品管理", once the home has the account's rules. */
    private Activity openHub(SupplierMainActivity main) {
        // The home fragment is looked up by its ARouter path tag; the menu is clicked only once
        // the account's rules are loaded.
        SupplierHomeFragment home = (SupplierHomeFragment) main.getSupportFragmentManager().findFragmentByTag("/sHome/homeMain");
        AppRun.waitUntil(() -> home.getMainRuleInfo() != null);
        RecyclerView menu = main.findViewById(com.belromex.shome.R.id.fssh_menu_recycler);
        // row() searches only attached children, so the wait also covers the entry being laid out.
        AppRun.waitUntil(() -> row(menu, "商品管理") != null);
        row(menu, "商品管理").performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.smanagerproduct.ui.SManagerProductActivity", next.getComponent().getClassName());
        return app.show(next);
    }

    /** Taps the box of one of the hub's counters. */
    private FragmentActivity openList(Activity hub, int counter) {
        ((View) hub.findViewById(counter).getParent()).performClick();
        Intent next = app.nextStarted();
        // Every counter box opens the same list activity.
        assertEquals("com.belromex.smanagerproduct.ui.SProductListActivity", next.getComponent().getClassName());
        return (FragmentActivity) app.show(next);
    }

    /** The view of the tab listing one product kind (1 on sale, 2 in the warehouse, 3 members only). */
    private static View tab(FragmentActivity list, int kind) {
        // The array lets the lambda hand out the fragment; the loop keeps the last match whose
        // view exists.
        Fragment[] found = new Fragment[1];
        AppRun.waitUntil(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof SProductListFragment && f.getView() != null && f.requireArguments().getInt("productKind") == kind) found[0] = f;
            }
            return found[0] != null;
        });
        return found[0].requireView();
    }

    /** A product the shop published before, posted as the form posts it (its detail pictures as JSON text); answers its id. */
    private static String publish(String title) throws Exception {
        // Posts directly to the recording server's base URL as a urlencoded form, outside the
        // app's own screens.
        HttpURLConnection http = (HttpURLConnection) new URL(AppRun.server().baseUrl() + "IProduct/PublishProcuct").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            // product_desc is JSON text that is encoded as one form value, as the form posts it.
            out.write(("merchant_id=10001&class_id=5&brand_id=1&type_id=1&material_id=1&state_id=1&is_vip=0&is_open=0&psn=WY&title="
                    + URLEncoder.encode(title, UTF_8) + "&sell_price=99&batch_num=5&product_desc="
                    + URLEncoder.encode("[{\"img_desc\":\"\",\"img_id\":1}]", UTF_8)).getBytes(UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            // The reply's data field holds the new product's id as text.
            return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject().get("data").getAsString();
        }
    }

    /** The hub's counters: on sale, in the warehouse, members only. */
    private static int[] counters(Activity hub) {
        // Order: on sale, warehouse, members only; parseInt throws NumberFormatException if a
        // counter is not a number.
        return new int[]{Integer.parseInt(text(hub, R.id.smp_txt_on_sale_num)), Integer.parseInt(text(hub, R.id.smp_txt_in_store_num)),
                Integer.parseInt(text(hub, R.id.smp_txt_vip_num))};
    }

    private static RecyclerView rows(View tab) {
        return tab.findViewById(R.id.spl_rv_product_list);
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> all = AppRun.server().received(path);
        // An empty record fails with the path in the message rather than with an index error.
        assertFalse(path + " was not called", all.isEmpty());
        return all.get(all.size() - 1);
    }

    // ---- what the screens show ----

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are searched, so rows scrolled out of view are missed and the
            // result is null.
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static View byText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    private static View withText(View view, String text) {
        // Depth-first, parent before children; the first exact full-text match wins, and the
        // result is null when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = withText(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
