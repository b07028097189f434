/*
 * Drives the supplier app's marketing screens end to end under Robolectric: each test signs in
 * through the launcher (openMainScreen), reaches the marketing hub (openHub) and taps through
 * screens while the server behind AppRun.server() records every request. Assertions read what the
 * app sent through last(), which returns the newest recorded parameter map for a path. Screen
 * changes are followed by taking the next started intent with app.nextStarted() and showing it
 * with app.show(), so each step must consume intents in the order the app started them. The view
 * helpers search the window tree depth first for exact text and climb from a hit to its list row.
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

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.common.bean.ProductInfo;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.modulesliveanchor.ui.LivePublishAnchorActivity;
import com.belromex.modulesliveanchor.ui.LiveStatusFragment;
import com.belromex.shome.ui.SupplierHomeFragment;
import com.belromex.smain.ui.SupplierMainActivity;
import com.belromex.ssalemanager.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.CalendarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Marketing from the home menu "营销管理": the free-shipping switch, promotions, ad slots and their
 * history, the live stream list (starting a stream opens the anchor room) and creating a stream.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own AppRun and its
     * own launch.
     */
    private final AppRun app = new AppRun();

    @Test
    public void theFreeShippingSwitchReachesTheStandInAndShowsOnAgain() {
        Activity hub = openHub(openMainScreen());
        assertEquals("3", last("IHome/ShopAdvert2").get("type_id"));
        SwitchCompat free = hub.findViewById(R.id.assmm_all_free_deliver_switch);
        // Waits for the shop brief request and then drains pending work, so the switch shows the
        // server's answer before the tap; asserting earlier could read the switch before that
        // answer sets it.
        AppRun.waitUntil(() -> !AppRun.server().received("IShop/ShopBrief").isEmpty());
        AppRun.idle();
        assertFalse(free.isChecked());
        // a tap: pressed while it clicks, released after (a late ShopBrief answer then sets it as the app's own change)
        free.setPressed(true);
        free.performClick();
        free.setPressed(false);
        AppRun.waitUntil(() -> !AppRun.server().received("IShop/SetShip").isEmpty());
        // The admin_id is the userId 10001 that openMainScreen stored.
        assertEquals("10001", last("IShop/SetShip").get("admin_id"));

        // A fresh hub from the same intent asks for the shop state again, so the switch ending up
        // checked shows the change came back from the server, not just from the tapped view.
        Activity again = app.show(hub.getIntent());
        SwitchCompat shown = again.findViewById(R.id.assmm_all_free_deliver_switch);
        AppRun.waitUntil(shown::isChecked);
    }

    @Test
    public void aPromotionCreatedListsEditsAndDeletes() {
        Activity hub = openHub(openMainScreen());
        ((View) byText(hub, "店内促销").getParent()).performClick();
        // The list intent is kept so the list can be reopened after each create, edit and delete.
        Intent listIntent = app.nextStarted();
        Activity list = app.show(listIntent);

        byText(list, "创建活动").performClick();
        Activity create = app.show(app.nextStarted());
        ((EditText) create.findViewById(R.id.assep_ed_promotion_title)).setText("双十二特惠");
        byText(create, "添加活动商品").performClick();
        assertEquals("com.belromex.cgoods.ui.ChoiceGoodsProductListActivity", app.nextStarted().getComponent().getClassName());
        // the product picker (/goods/selectProduct) answers the products picked, as JSON
        shadowOf(create).callOnActivityResult(2000, Activity.RESULT_OK,
                new Intent().putExtra("productInfo", "[{\"product_id\":60001},{\"product_id\":60002}]"));
        byText(create, "发布活动").performClick();
        AppRun.waitUntil(create::isFinishing);
        assertEquals("双十二特惠", last("IShop/AddAct").get("title"));
        // Both picked ids travel as one bar-joined string, so 60001 and 60002 become
        // "60001|60002".
        assertEquals("60001|60002", last("IShop/AddAct").get("product_ids"));
        // The shop_id is the shopId 20001 that openMainScreen stored.
        assertEquals("20001", last("IShop/AddAct").get("shop_id"));

        Activity edit = openRow(app.show(listIntent), "双十二特惠");
        EditText title = edit.findViewById(R.id.assep_ed_promotion_title);
        assertEquals("双十二特惠", title.getText().toString());
        RecyclerView products = edit.findViewById(R.id.assep_rv_list);
        // Publishing before both products have loaded could send fewer ids, so the test waits for
        // a count of 2.
        AppRun.waitUntil(() -> products.getAdapter().getItemCount() == 2);
        title.setText("双十二大促");
        byText(edit, "发布活动").performClick();
        AppRun.waitUntil(edit::isFinishing);
        assertEquals("60001|60002", last("IShop/EditAct").get("product_ids"));

        Activity delete = openRow(app.show(listIntent), "双十二大促");
        // The act_id comes from the edit request so the delete can be matched to the same
        // promotion.
        String actId = last("IShop/EditAct").get("act_id");
        byText(delete, "删除活动").performClick();
        AppRun.waitUntil(delete::isFinishing);
        assertEquals(actId, last("IShop/DelAct").get("act_id"));
        Activity empty = app.show(listIntent);
        AppRun.idle();
        // The renamed title must be gone from the reopened list once the delete has gone through.
        assertFalse(texts(empty.getWindow().getDecorView()).contains("双十二大促"));
    }

    @Test
    public void backOnThePromotionsTheNextLoadMoreAsksForPageTwoAgain() {
        Activity hub = openHub(openMainScreen());
        ((View) byText(hub, "店内促销").getParent()).performClick();
        Activity list = app.show(app.nextStarted());
        // Load more is only meaningful after the first page request, so the next one is page 2.
        AppRun.waitUntil(() -> !AppRun.server().received("IShop/ShopAct").isEmpty());
        SmartRefreshLayout refresh = list.findViewById(R.id.assp_srl_content);
        AppRun.loadMore(refresh);
        AppRun.waitUntil(() -> "2".equals(last("IShop/ShopAct").get("currentpage")));

        // the edit screen opens and closes: back on the list, it reads the first page again
        byText(list, "创建活动").performClick();
        app.show(app.nextStarted()).finish();
        // The count is taken before resuming, so the wait below only passes on a request sent
        // after the resume.
        int before = AppRun.server().received("IShop/ShopAct").size();
        // Calling onResume directly stands for coming back to the list from the closed edit
        // screen.
        new Instrumentation().callActivityOnResume(list);
        AppRun.waitUntil(() -> AppRun.server().received("IShop/ShopAct").size() > before);
        assertEquals("1", last("IShop/ShopAct").get("currentpage"));
        // Worked sequence: page 1, load more to 2, resume back to 1, then load more must ask for 2
        // again rather than 3.
        AppRun.loadMore(refresh);
        AppRun.waitUntil(() -> AppRun.server().received("IShop/ShopAct").size() > before + 1);
        assertEquals("2", last("IShop/ShopAct").get("currentpage"));
    }

    @Test
    public void anAdSlotBookedOnTwoPickedDaysShowsInTheHistory() throws Exception {
        Activity hub = openHub(openMainScreen());
        ((View) byText(hub, "广告投放").getParent()).performClick();
        FragmentActivity slots = (FragmentActivity) app.show(app.nextStarted());
        // Slot rows arrive from the server, so the row is waited for before it is tapped.
        AppRun.waitUntil(() -> withText(slots.getWindow().getDecorView(), "首页轮播广告") != null);
        rowOf(withText(slots.getWindow().getDecorView(), "首页轮播广告")).performClick();
        FragmentActivity put = (FragmentActivity) app.show(app.nextStarted());

        // one day first, then the calendar again with two: the booking holds the two last picked
        pickDays(put, 1);
        pickDays(put, 2);
        // The label reflects the second pick of two days, not the sum of both picks.
        assertEquals("2天", ((TextView) put.findViewById(R.id.tv_days)).getText().toString());
        put.findViewById(R.id.cl_type).performClick();
        AppRun.idle();
        // The type dialog is found by its fragment tag, and its rows live in a RecyclerView from
        // the shared resource module.
        DialogFragment types = (DialogFragment) put.getSupportFragmentManager().findFragmentByTag("类型");
        RecyclerView typeRows = types.requireView().findViewById(com.belromex.res.R.id.rild_rv_role_list);
        rowOf(withText(typeRows, "店铺")).performClick();
        AppRun.idle();

        Thread.sleep(850);
        put.findViewById(R.id.tv_pic).performClick();
        AppRun.idle();
        // The image picker is started for a result; the test answers it with the temp file made by
        // image(), wrapped the way PictureSelector returns results.
        ShadowActivity.IntentForResult picker = shadowOf(put).getNextStartedActivityForResult();
        assertNotNull("the picker was not opened", picker);
        shadowOf(put).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(image("advert")));
        AppRun.idle();
        put.findViewById(R.id.tv_put).performClick();
        AppRun.waitUntil(put::isFinishing);
        Map<String, String> booked = last("ishow/PutAdvert");
        assertEquals("1", booked.get("advert_id"));
        assertEquals("1", booked.get("open_type"));
        // An img_id other than "0" shows the picked image got an id before the booking was sent.
        assertNotEquals("0", booked.get("img_id"));
        // put_days arrives as a JSON array string, and its length matches the two picked days.
        assertEquals(2, JsonParser.parseString(booked.get("put_days")).getAsJsonArray().size());

        slots.findViewById(R.id.fl_history).performClick();
        Activity history = app.show(app.nextStarted());
        // The history loads asynchronously, so its remaining-days text is waited for before the
        // rows are read.
        AppRun.waitUntil(() -> texts(history.getWindow().getDecorView()).contains("剩余时间 2 天"));
        assertTrue(texts(history.getWindow().getDecorView()).contains("首页轮播广告"));
        // the history's two tabs ask for their records in either order
        assertTrue(AppRun.server().received("ishow/PutRecord").stream().anyMatch(asked -> "1".equals(asked.get("type_id"))));

        // the slot comes back with its booked days: a booked day is refused, a free one is picked
        FragmentActivity again = (FragmentActivity) app.show(slots.getIntent());
        AppRun.waitUntil(() -> withText(again.getWindow().getDecorView(), "首页轮播广告") != null);
        rowOf(withText(again.getWindow().getDecorView(), "首页轮播广告")).performClick();
        FragmentActivity rebook = (FragmentActivity) app.show(app.nextStarted());
        rebook.findViewById(R.id.cl_time).performClick();
        AppRun.idle();
        DialogFragment calendar = (DialogFragment) rebook.getSupportFragmentManager().findFragmentByTag("日历");
        CalendarView days = calendar.requireView().findViewById(R.id.calendarView);
        // Cells are gathered in layout order; pickDays booked cells 0 and 1, so cell 1 is a booked
        // day and cell 2 is a free one.
        List<View> cells = new ArrayList<>();
        collectCells(days, cells);
        AppRun.freshToasts();
        cells.get(1).performClick();
        assertEquals("此时间已投放", ShadowToast.getTextOfLatestToast());
        // The refused tap must leave the multi-select empty, and only the free cell's tap adds an
        // entry.
        assertTrue(days.getMultiSelectCalendars().isEmpty());
        cells.get(2).performClick();
        assertEquals(1, days.getMultiSelectCalendars().size());
    }

    @Test
    public void aListedStreamStartsInTheAnchorRoom() {
        FragmentActivity manager = openLiveManager();
        RecyclerView lives = firstLiveList(manager);
        // The stream list fills from the server, so the row is waited for before it is tapped.
        AppRun.waitUntil(() -> texts(lives).contains("春季新品直播"));
        rowOf(withText(lives, "春季新品直播")).performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("IShop/StartLive").isEmpty());
        // The live_id is that of the tapped row.
        assertEquals("31001", last("IShop/StartLive").get("live_id"));
        // the room starts once the app has StartLive's answer: pass over the screens started before it
        Intent[] room = new Intent[1];
        // A lambda can only capture effectively final locals, so the one-element array keeps the
        // intent found on the last poll; each poll consumes one started intent, which skips the
        // ones started before the room.
        AppRun.waitUntil(() -> "com.belromex.modulesliveanchor.ui.LiveRoomAnchorActivity".equals((room[0] = app.nextStarted()).getComponent().getClassName()));
        Activity anchor = app.show(room[0]);
        assertTrue(texts(anchor.getWindow().getDecorView()).contains("春季新品直播"));
    }

    @Test
    public void aStreamCreatedWithAProductAndACouponIsListed() throws Exception {
        FragmentActivity manager = openLiveManager();
        byText(manager, "创建直播").performClick();
        LivePublishAnchorActivity publish = (LivePublishAnchorActivity) app.show(app.nextStarted());
        // The kind list comes from the server; opening the kind dialog before it has arrived could
        // show no entries.
        AppRun.waitUntil(() -> publish.getKindList() != null);
        ((EditText) publish.findViewById(com.belromex.modulesliveanchor.R.id.lpaa_edit_live_title)).setText("夏装上新直播");
        publish.findViewById(com.belromex.modulesliveanchor.R.id.ll_kind).performClick();
        AppRun.idle();
        DialogFragment kinds = (DialogFragment) publish.getSupportFragmentManager().findFragmentByTag("kind");
        // The dialog's current choice is confirmed as is, and the post later carries class_id 1.
        kinds.requireView().findViewById(com.belromex.modulesliveanchor.R.id.tv_confirm).performClick();
        AppRun.idle();

        Thread.sleep(850);
        publish.findViewById(com.belromex.modulesliveanchor.R.id.lpaa_image_cover).performClick();
        AppRun.idle();
        // The cover pick is answered by calling the picker's static result listener directly with
        // a temp image, instead of through a result intent.
        PictureSelectionConfig.listener.onResult(image("cover"));
        AppRun.idle();
        pickTime(publish, com.belromex.modulesliveanchor.R.id.lpaa_start_time_container);
        pickTime(publish, com.belromex.modulesliveanchor.R.id.lpaa_end_time_container);

        publish.findViewById(com.belromex.modulesliveanchor.R.id.ll_goods).performClick();
        // The goods screen is started for a result; the test shows it itself and hands its result
        // intent back to publish after Save.
        ShadowActivity.IntentForResult goods = shadowOf(publish).getNextStartedActivityForResult();
        Activity products = app.show(goods.intent);
        products.findViewById(com.belromex.modulesliveanchor.R.id.iv_add).performClick();
        assertEquals("com.belromex.cgoods.ui.ChoiceGoodsProductListActivity", app.nextStarted().getComponent().getClassName());
        // the product picker (/goods/selectProduct) answers the products picked
        String picked = "[{\"product_id\":60001,\"product_title\":\"纯棉T恤\",\"sell_price\":\"35.00\",\"product_psn\":\"T-001\"}]";
        // The same pick is also sent as parsed ProductInfo objects, so the screen gets both
        // extras.
        ArrayList<ProductInfo> pickedList = new Gson().fromJson(picked, new TypeToken<ArrayList<ProductInfo>>() {}.getType());
        shadowOf(products).callOnActivityResult(2000, Activity.RESULT_OK,
                new Intent().putExtra("productInfo", picked).putExtra("productList", pickedList));
        AppRun.waitUntil(() -> texts(products.getWindow().getDecorView()).contains("纯棉T恤"));
        byText(products, "保存").performClick();
        // Relays whatever result the products screen set when Save was tapped.
        shadowOf(publish).receiveResult(goods.intent, Activity.RESULT_OK, shadowOf(products).getResultIntent());
        AppRun.idle();

        publish.findViewById(com.belromex.modulesliveanchor.R.id.ll_coupon).performClick();
        ShadowActivity.IntentForResult couponRequest = shadowOf(publish).getNextStartedActivityForResult();
        Activity coupon = app.show(couponRequest.intent);
        ((EditText) coupon.findViewById(com.belromex.modulesliveanchor.R.id.et_total)).setText("100");
        ((EditText) coupon.findViewById(com.belromex.modulesliveanchor.R.id.et_minus)).setText("10");
        ((EditText) coupon.findViewById(com.belromex.modulesliveanchor.R.id.et_count)).setText("50");
        ((EditText) coupon.findViewById(com.belromex.modulesliveanchor.R.id.et_count_take)).setText("1");
        coupon.findViewById(com.belromex.modulesliveanchor.R.id.tv_confirm).performClick();
        shadowOf(publish).receiveResult(couponRequest.intent, Activity.RESULT_OK, shadowOf(coupon).getResultIntent());
        AppRun.idle();
        AppRun.waitUntil(() -> texts(publish.getWindow().getDecorView()).contains("满100减10"));

        publish.findViewById(com.belromex.modulesliveanchor.R.id.lpaa_txt_publish).performClick();
        AppRun.waitUntil(publish::isFinishing);
        Map<String, String> posted = last("IShop/PublishLive");
        assertEquals("夏装上新直播", posted.get("live_title"));
        assertEquals("1", posted.get("class_id"));
        // Here product_ids is a bracketed list string, unlike the bar-joined ids of promotions.
        assertEquals("[60001]", posted.get("product_ids"));
        assertEquals("1", posted.get("type_id"));
        assertEquals("20001", posted.get("shop_id"));
        assertNotEquals("0", posted.get("img_id"));
        JsonArray coupons = JsonParser.parseString(posted.get("act_info")).getAsJsonArray();
        assertEquals(100, coupons.get(0).getAsJsonObject().get("full_money").getAsInt());
        assertEquals(10, coupons.get(0).getAsJsonObject().get("sub_money").getAsInt());
        // The manager screen is still alive behind publish, so its first list is looked up again
        // and waited on for the new title.
        RecyclerView lives = firstLiveList(manager);
        AppRun.waitUntil(() -> texts(lives).contains("夏装上新直播"));
    }

    // ---- the way there ----

    /** From the launcher with a stored supplier session, as SupplierMainTest does. */
    private SupplierMainActivity openMainScreen() {
        // These stored values make the launcher see a signed-in supplier; 10001 and 20001 come
        // back in requests as admin_id and shop_id.
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        // Permissions are granted up front so no permission prompt comes before the screens the
        // tests use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        app.launch();
        Intent next = app.nextStarted();
        // A splash video may open first; its skip button is tapped and the next intent is taken.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // Any other started screens are passed over until the main screen's intent appears.
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        return (SupplierMainActivity) app.show(next);
    }

    /** The home menu's "营销管理", once the home has the account's rules. */
    private Activity openHub(SupplierMainActivity main) {
        SupplierHomeFragment home = (SupplierHomeFragment) main.getSupportFragmentManager().findFragmentByTag("/sHome/homeMain");
        // The menu fills only after the home fragment has its rule info, so both the rules and the
        // menu entry are waited for before the tap.
        AppRun.waitUntil(() -> home.getMainRuleInfo() != null);
        RecyclerView menu = main.findViewById(com.belromex.shome.R.id.fssh_menu_recycler);
        AppRun.waitUntil(() -> withText(menu, "营销管理") != null);
        rowOf(withText(menu, "营销管理")).performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.ssalemanager.ui.SSaleManagerMainActivity", next.getComponent().getClassName());
        return app.show(next);
    }

    /** The hub's live entry, shown once the stand-in says the shop may stream. */
    private FragmentActivity openLiveManager() {
        Activity hub = openHub(openMainScreen());
        View live = hub.findViewById(R.id.ssalemm_live);
        // The live entry starts hidden and is shown only after a server answer, so its visibility
        // is waited for before the click.
        AppRun.waitUntil(() -> live.getVisibility() == View.VISIBLE);
        live.performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.modulesliveanchor.ui.LiveManagerActivity", next.getComponent().getClassName());
        return (FragmentActivity) app.show(next);
    }

    /** The list of the first tab ("全部"). */
    private static RecyclerView firstLiveList(FragmentActivity manager) {
        Fragment all = null;
        // Keeps the first LiveStatusFragment in the manager's fragment list; if there is none, all
        // stays null and the lookup below throws.
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            if (all == null && f instanceof LiveStatusFragment) all = f;
        }
        return all.requireView().findViewById(com.belromex.modulesliveanchor.R.id.lsf_rv_list);
    }

    /** Taps the promotion row with the title and opens the edit screen it starts. */
    private Activity openRow(Activity list, String title) {
        RecyclerView rows = list.findViewById(R.id.assp_rv_list);
        AppRun.waitUntil(() -> withText(rows, title) != null);
        rowOf(withText(rows, title)).performClick();
        return app.show(app.nextStarted());
    }

    /** Opens the calendar, taps its first days and confirms. */
    private static void pickDays(FragmentActivity put, int days) {
        put.findViewById(R.id.cl_time).performClick();
        AppRun.idle();
        DialogFragment calendar = (DialogFragment) put.getSupportFragmentManager().findFragmentByTag("日历");
        CalendarView view = calendar.requireView().findViewById(R.id.calendarView);
        List<View> cells = new ArrayList<>();
        collectCells(view, cells);
        // With days set to 2 this taps cells 0 and 1 in the layout order produced by collectCells.
        for (int i = 0; i < days; i++) cells.get(i).performClick();
        calendar.requireView().findViewById(R.id.tv_ok).performClick();
        AppRun.idle();
    }

    /**
     * Walks the tree depth first and adds every view tagged with a calendar day, so list order
     * follows layout order and index 0 is the first day cell shown.
     */
    private static void collectCells(View view, List<View> cells) {
        if (view.getTag() instanceof com.haibin.calendarview.Calendar) cells.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectCells(((ViewGroup) view).getChildAt(i), cells);
        }
    }

    /** Opens the time picker of the row and confirms its day. */
    private static void pickTime(FragmentActivity activity, int row) {
        activity.findViewById(row).performClick();
        AppRun.idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // The picker is taken to be the most recently added fragment, and its confirm button is
        // found by its "确定" text.
        DialogFragment picker = (DialogFragment) shown.get(shown.size() - 1);
        withText(picker.requireView(), "确定").performClick();
        AppRun.idle();
    }

    /**
     * Writes a small temp file with a .jpeg suffix, then returns a one-item list holding its path
     * and the image/jpeg type, shaped like a picker result.
     */
    private static List<LocalMedia> image(String name) throws Exception {
        File file = File.createTempFile(name, ".jpeg");
        Files.write(file.toPath(), (name + " picture bytes").getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/jpeg");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        return picked;
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> all = AppRun.server().received(path);
        // Fails with the path in the message when the app never called it, so callers can read the
        // map without a null check.
        assertFalse(path + " was not called", all.isEmpty());
        return all.get(all.size() - 1);
    }

    // ---- what the screens show ----

    /** The list row (a RecyclerView's child) that holds the view. */
    private static View rowOf(View view) {
        // Climbs from the hit until its parent is a RecyclerView; a missing hit fails here, and a
        // view outside any list fails when a non-View parent is cast.
        assertNotNull(view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static View byText(Activity activity, String text) {
        View hit = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, hit);
        return hit;
    }

    /**
     * Matches the whole text exactly and returns the first hit in depth-first child order, or null
     * when no view in the subtree matches.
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
     * Gathers every TextView's text in the subtree, depth first; callers use contains, so a match
     * means one whole text equals the string.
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
