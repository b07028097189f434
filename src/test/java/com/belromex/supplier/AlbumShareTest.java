/*
 * Runs the goods picker, the share album, the search screen, the share-permission lists and the
 * live room's goods sheet under Robolectric, from a stored supplier session. openMainScreen
 * prepares the session and permissions, launches the app and walks the started intents to the
 * supplier main screen. Each test reaches its screen by route or by the home menu, drives it with
 * clicks and typed text, and checks both the views and, through last, the newest form the server
 * received on a path. The tall-screen qualifier lets the lists lay out all their rows, which
 * rowWith and texts need because they see only views that exist.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.belromex.common.bean.StartLiveBean;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.share.ui.ShareListFragment;
import com.belromex.share.wx.ShareInfo;
import com.belromex.shome.ui.SupplierHomeFragment;
import com.belromex.smain.ui.SupplierMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The goods picker the order screen opens, the photo album of the home menu with its WeChat share,
 * who may share, the live room's goods sheet, and the search screen, from a stored supplier session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp") // a tall screen: every row of a list is laid out
public class AlbumShareTest {
    private final AppRun app = new AppRun();

    @Test
    public void theGoodsPickerReturnsTheTickedProductsToTheOrderScreen() {
        SupplierMainActivity main = openMainScreen();
        // as the chat screen does: a new order for the customer of the chat, in edit mode
        ARouter.getInstance().build("/orderModule/orderMain").withString("userId", "10002")
                .withBoolean("isEditMode", true).withInt("category_type", 0).withInt("role_type", 1)
                .navigation(main, 1001);
        // started skips other intents, such as the login one, until the order screen's intent.
        Activity order = app.show(started("NewOrderActivity"));
        // The order screen starts the picker for a result. That pending request is kept so the
        // picker's answer can be delivered back later.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        Activity picker = app.show(pick.intent);
        RecyclerView list = picker.findViewById(com.belromex.cgoods.R.id.impl_rv_product_list);
        AppRun.waitUntil(() -> String.join(" ", texts(list)).contains("牛仔裤"));
        // The picker loads the products of the shop stored in the session.
        assertEquals("20001", last("ISale/ShopProduct").get("shop_id"));

        rowWith(list, "纯棉T恤").performClick();
        rowWith(list, "牛仔裤").performClick();
        // Each row tap toggles a product, and the counter shows the two ticked rows.
        assertEquals("已选2", ((TextView) picker.findViewById(com.belromex.cgoods.R.id.impl_txt_choose_num)).getText().toString());
        picker.findViewById(com.belromex.cgoods.R.id.impl_tv_send).performClick();
        assertTrue(picker.isFinishing());

        // The picker's own result intent is delivered to the order screen, which then asks
        // ProductInfo for the ticked ids.
        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        RecyclerView rows = order.findViewById(com.belromex.neworder.R.id.ano_rv_order_list);
        AppRun.waitUntil(() -> texts(rows).contains("牛仔裤"));
        String ids = last("ISale/ProductInfo").get("product_ids");
        // product_ids must hold both ticked ids and no unticked product's id; ids is passed as the
        // failure message.
        assertTrue(ids, ids.contains("60001") && ids.contains("60002") && !ids.contains("40101"));
    }

    @Test
    public void theAlbumListsTheShopsPicturesAndEditsAProduct() {
        Activity album = openAlbum();
        RecyclerView photos = album.findViewById(com.belromex.share.R.id.rv_photo);
        // Each album row is one of the shop's products with its own picture grid.
        AppRun.waitUntil(() -> texts(photos).contains("全棉府绸衬衫 现货"));
        assertEquals("10001", last("IWxBiz/WxProList").get("user_id"));
        RecyclerView grid = photos.getChildAt(0).findViewById(com.belromex.share.R.id.rv_photo);
        // The first product's inner grid has two pictures.
        assertEquals(2, grid.getAdapter().getItemCount());

        photos.getChildAt(0).findViewById(com.belromex.share.R.id.tv_edit).performClick();
        Intent edit = app.nextStarted();
        // Edit opens a screen of the product-launch package, with the product id passed as a
        // string extra.
        assertTrue(edit.getComponent().getClassName().startsWith("com.belromex.slaunchproduct."));
        assertEquals("40101", edit.getStringExtra("productId"));
    }

    @Test
    public void aTypedWordIsSuggestedAndOpensItsResultsAndTheHistoryIsCleared() {
        SupplierMainActivity main = openMainScreen();
        // as the market's direct-function menu does
        ARouter.getInstance().build("/searchModule/searchMain").withInt("searchType", 3).navigation(main);
        Activity search = app.show(app.nextStarted());
        RecyclerView history = search.findViewById(com.belromex.search.R.id.asm_rv_history_list);
        AppRun.waitUntil(() -> texts(history).contains("亚麻"));
        assertTrue(texts(search.findViewById(com.belromex.search.R.id.asm_rv_recommend_list)).contains("牛仔裤"));
        assertEquals("3", last("Ibase/GetSearchItem").get("type_id"));

        EditText box = search.findViewById(com.belromex.search.R.id.asm_ed_search_text);
        box.setText("衬衫");
        RecyclerView results = search.findViewById(com.belromex.search.R.id.asm_rv_search_result_list);
        // Typing alone fetches suggestions. The wait ends when a matching product shows, and an
        // unmatched one must be absent.
        AppRun.waitUntil(() -> texts(results).contains("长袖衬衫"));
        assertFalse(texts(results).contains("牛仔裤"));
        assertEquals("衬衫", last("Ibase/GetSearchWord").get("keyword"));
        // When the search screen was not opened for a result, the search tap opens the result
        // screen with the keyword.
        search.findViewById(com.belromex.search.R.id.asm_txt_search).performClick();
        Intent opened = app.nextStarted();
        assertEquals("com.belromex.search.ui.SearchResultActivity", opened.getComponent().getClassName());
        assertEquals("衬衫", opened.getStringExtra("keyword"));

        // Clearing the history works with the box empty. It posts ClearSearch and hides the
        // history block.
        box.setText("");
        search.findViewById(com.belromex.search.R.id.iv_del).performClick();
        AppRun.waitUntil(() -> search.findViewById(com.belromex.search.R.id.asm_ll_history_content).getVisibility() == View.GONE);
        assertEquals("10001", last("IMall/ClearSearch").get("user_id"));
    }

    @Test
    public void anAlbumProductIsSharedToTheTimelineThroughWeChatAndItsPicturesAreSaved() {
        Activity album = openAlbum();
        RecyclerView photos = album.findViewById(com.belromex.share.R.id.rv_photo);
        AppRun.waitUntil(() -> texts(photos).contains("全棉府绸衬衫 现货"));

        photos.getChildAt(0).findViewById(com.belromex.share.R.id.tv_share).performClick();
        AppRun.idle();
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) album).getSupportFragmentManager().findFragmentByTag("share");
        sheet.requireView().findViewById(com.belromex.share.R.id.tv_pyq).performClick();
        // no WeChat here: the code's not-installed path, with the product's title kept as the post's text
        AppRun.waitUntil(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("全棉府绸衬衫 现货", ShareInfo.INSTANCE.getOptions().getText());
        // The sheet is dismissed once a share target is chosen.
        assertTrue(sheet.isDetached() || !sheet.isAdded());

        photos.getChildAt(0).findViewById(com.belromex.share.R.id.tv_download).performClick();
        AppRun.idle();
        // The download toast appears at once; the pictures are saved afterwards.
        assertEquals("图片下载中请稍后...", ShadowToast.getTextOfLatestToast());
        // both of the product's pictures are fetched from the stand-in and saved to the gallery
        AppRun.waitUntil(() -> savedPictures() == 2);

        // with WeChat on the phone, a share to a friend hands it the pictures as content it may read
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package under WeChat's package name sends the app down its installed path.
        shadowOf(album.getPackageManager()).installPackage(weChat);
        // Earlier started intents are cleared, so nextStarted returns the share intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        photos.getChildAt(0).findViewById(com.belromex.share.R.id.tv_share).performClick();
        AppRun.idle();
        DialogFragment again = (DialogFragment) ((FragmentActivity) album).getSupportFragmentManager().findFragmentByTag("share");
        again.requireView().findViewById(com.belromex.share.R.id.tv_wx).performClick();
        Intent sent = app.nextStarted();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        List<Uri> pictures = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Both pictures are sent as content URIs, not file paths, and the read-permission flag is
        // set on the intent.
        assertEquals(List.of("content", "content"), List.of(pictures.get(0).getScheme(), pictures.get(1).getScheme()));
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void whoMaySharePendingUsersAreAgreedAndBlacklisted() {
        Activity album = openAlbum();
        // fl_list opens the share-permission list screen.
        album.findViewById(com.belromex.share.R.id.fl_list).performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.share.ui.ShareListActivity", next.getComponent().getClassName());
        FragmentActivity list = (FragmentActivity) app.show(next);
        // The tabs are ShareListFragments told apart by their type argument. Here type 0 is the
        // pending tab and type 1 the agreed tab.
        RecyclerView pending = users(list, 0);
        RecyclerView agreed = users(list, 1);
        AppRun.waitUntil(() -> texts(pending).contains("王芳") && texts(agreed).contains("刘强"));
        assertFalse(texts(pending).contains("刘强"));
        assertFalse(texts(agreed).contains("王芳"));
        assertEquals("10001", last("IFound/AttentUser").get("admin_id"));

        rowWith(pending, "王芳").findViewById(com.belromex.share.R.id.tv_agree).performClick();
        // Agreeing adds the user to the agreed list, and the user already agreed stays.
        AppRun.waitUntil(() -> texts(agreed).contains("王芳") && texts(agreed).contains("刘强"));
        assertEquals("1", last("IFound/AgreeShare").get("state_id"));

        rowWith(agreed, "刘强").findViewById(com.belromex.share.R.id.tv_black).performClick();
        AppRun.waitUntil(() -> !texts(agreed).contains("刘强"));
        ((ViewPager) list.findViewById(com.belromex.share.R.id.vp)).setCurrentItem(2);
        RecyclerView black = users(list, 2);
        AppRun.waitUntil(() -> texts(black).contains("刘强"));
        // Blacklisting posts AgreeShare with the blacklisted user's id.
        assertEquals("10003", last("IFound/AgreeShare").get("buser_id"));

        // taken off the blacklist: he leaves it for the pending users
        rowWith(black, "刘强").findViewById(com.belromex.share.R.id.tv_agree).performClick();
        AppRun.waitUntil(() -> texts(pending).contains("刘强"));
        // State 0 sends him back to the pending list.
        assertEquals("0", last("IFound/AgreeShare").get("state_id"));
        assertEquals("10003", last("IFound/AgreeShare").get("buser_id"));
        // The blacklist's empty placeholder sits two parents above its list, so that parent is
        // searched for shown text.
        AppRun.waitUntil(() -> AppRun.shown((View) black.getParent().getParent()).contains("暂无数据"));
    }

    @Test
    public void aTypedWordIsKeptInTheHistoryAndAShopOrProductSearchReturnsItWithItsAdverts() {
        SupplierMainActivity main = openMainScreen();
        // a shop search, as a screen that wants the keyword back opens it
        ARouter.getInstance().build("/searchModule/searchMain").withInt("searchType", 1).navigation(main, 1002);
        Activity shops = app.show(app.nextStarted());
        RecyclerView shopAdverts = shops.findViewById(com.belromex.search.R.id.rv_list);
        // The shop search shows its adverts before anything is typed.
        AppRun.waitUntil(() -> texts(shopAdverts).contains("锦绣布行"));
        ((EditText) shops.findViewById(com.belromex.search.R.id.asm_ed_search_text)).setText("府绸");
        // The result list becomes visible once suggestions for the typed text have arrived; only
        // then is search tapped.
        AppRun.waitUntil(() -> shops.findViewById(com.belromex.search.R.id.asm_rv_search_result_list).getVisibility() == View.VISIBLE);
        shops.findViewById(com.belromex.search.R.id.asm_txt_search).performClick();
        assertTrue(shops.isFinishing());
        assertEquals("府绸", shadowOf(shops).getResultIntent().getStringExtra("keyword"));

        ARouter.getInstance().build("/searchModule/searchMain").withInt("searchType", 2).navigation(main, 1002);
        Activity products = app.show(app.nextStarted());
        RecyclerView history = products.findViewById(com.belromex.search.R.id.asm_rv_history_list);
        // The word searched on the shop screen also appears in the product screen's history.
        AppRun.waitUntil(() -> texts(history).contains("府绸"));
        assertTrue(texts(history).contains("亚麻"));
        RecyclerView productAdverts = products.findViewById(com.belromex.search.R.id.rv_list);
        AppRun.waitUntil(() -> texts(productAdverts).contains("全棉府绸衬衫 现货"));
        // Tapping a history row returns its word the same way the search button does.
        rowWith(history, "府绸").performClick();
        assertTrue(products.isFinishing());
        assertEquals("府绸", shadowOf(products).getResultIntent().getStringExtra("keyword"));
    }

    @Test
    public void theLiveRoomsGoodsSheetListsTheStreamsProductsAndKeepsTheSupplierOutOfTheChat() {
        SupplierMainActivity main = openMainScreen();
        // nothing in the build opens the sheet: it is opened by its route, as a live room holding its stream would
        StartLiveBean live = new Gson().fromJson("{\"live_id\":31001,\"live_title\":\"春季新品直播\",\"product_list\":["
                + "{\"product_id\":40101,\"product_title\":\"全棉府绸衬衫 现货\",\"sell_price\":\"68\",\"product_psn\":\"FC-11\",\"index_id\":1},"
                + "{\"product_id\":40102,\"product_title\":\"亚麻阔腿裤\",\"sell_price\":\"0\",\"product_psn\":\"YM-02\",\"index_id\":2}]}", StartLiveBean.class);
        // The router builds the sheet as a DialogFragment, which is then shown on the main screen.
        DialogFragment sheet = (DialogFragment) ARouter.getInstance().build("/goods/liveList")
                .withSerializable("liveInfo", live).withBoolean("isVideo", false).navigation(main);
        sheet.show(main.getSupportFragmentManager(), "goods");
        AppRun.idle();
        RecyclerView goods = sheet.requireView().findViewById(com.belromex.cgoods.R.id.rv_goods);
        AppRun.waitUntil(() -> texts(goods).contains("亚麻阔腿裤"));
        assertTrue(texts(goods).contains("全棉府绸衬衫 现货"));
        // For the product whose sell_price is "0", the buy button is hidden.
        assertEquals(View.GONE, rowWith(goods, "亚麻阔腿裤").findViewById(com.belromex.cgoods.R.id.tv_buy).getVisibility());

        sheet.requireView().findViewById(com.belromex.cgoods.R.id.iv_kefu).performClick();
        // For this supplier session, the customer-service tap only shows the no-permission toast.
        assertEquals("您暂无此功能的权限", ShadowToast.getTextOfLatestToast());
        sheet.requireView().findViewById(com.belromex.cgoods.R.id.tv_cart).performClick();
        AppRun.idle();
        // routerLog records the routes that were navigated, so the cart tap must have routed to
        // the buyer main screen.
        assertTrue(String.join(" ", app.routerLog), String.join(" ", app.routerLog).contains("/bMain/buyerMain"));
        assertTrue(main.isFinishing());
    }

    // ---- the way there, and what the screens show ----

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
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        return (SupplierMainActivity) app.show(next);
    }

    /** The next started activity of that class (others, such as the login screen's, are passed over). */
    private Intent started(String simpleName) {
        Intent next = app.nextStarted();
        while (!next.getComponent().getClassName().endsWith("." + simpleName)) next = app.nextStarted();
        return next;
    }

    /** The home menu's 分享相册, once the home has its rules. */
    private Activity openAlbum() {
        SupplierMainActivity main = openMainScreen();
        SupplierHomeFragment home = (SupplierHomeFragment) main.getSupportFragmentManager().findFragmentByTag("/sHome/homeMain");
        // Waits for the home's rules before tapping, as openMainScreen alone does not.
        AppRun.waitUntil(() -> home.getMainRuleInfo() != null);
        RecyclerView menu = main.findViewById(com.belromex.shome.R.id.fssh_menu_recycler);
        rowWith(menu, "分享相册").performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.share.ui.PhotoShareActivity", next.getComponent().getClassName());
        // The album receives the home's rule info as a serializable extra.
        assertTrue(next.getSerializableExtra("ruleInfo") != null);
        return app.show(next);
    }

    /** The user list of the share list's tab of that type. */
    private static RecyclerView users(FragmentActivity activity, int type) {
        AppRun.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, since a tab's page may not be created yet.
            if (f instanceof ShareListFragment && f.requireArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(com.belromex.share.R.id.rv_user);
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    private static View rowWith(RecyclerView list, String text) {
        AppRun.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when its joined texts contain text, so partial matches count and the
            // first matching row wins.
            if (String.join(" ", texts(list.getChildAt(i))).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> asked = AppRun.server().received(path);
        // Fails with the path's name when it was never called, instead of with an index error.
        assertTrue(path + " was not called", !asked.isEmpty());
        return asked.get(asked.size() - 1);
    }

    /** How many pictures the gallery holds. */
    private static int savedPictures() {
        try (Cursor saved = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // A null cursor counts as no pictures.
            return saved == null ? 0 : saved.getCount();
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText() != null) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
