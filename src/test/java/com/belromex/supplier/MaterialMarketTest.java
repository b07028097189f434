/*
 * Drives the supplier app under Robolectric from its launcher into the material market, then
 * checks both what the screens show and which requests AppRun.server() recorded. Every test starts
 * with openMarket, which stores a supplier session in MMKV, grants permissions, skips the started
 * intents up to SupplierMainActivity and clicks the 面料市场 service. From there each step clicks a
 * view, takes the next started Intent from AppRun, shows it and waits for texts to appear. Request
 * parameters are read back through last, which returns the newest call of a path. The text helpers
 * walk view trees, so they see only rows a RecyclerView has laid out; materials is the exception
 * and reads the adapter's data.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belromex.common.bean.ProductInfo;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.smain.ui.SupplierMainActivity;
import com.belromex.smaterialmarket.R;
import com.belromex.smaterialmarket.ui.SMaterialCollectGoodsActivity;
import com.belromex.smaterialmarket.ui.SMaterialFollowShopActivity;
import com.belromex.smaterialmarket.ui.SMaterialMarketActivity;
import com.belromex.smaterialmarket.ui.SMaterialMarketFindActivity;
import com.belromex.smaterialmarket.ui.SMaterialMarketManagerActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.belromex.smaterialproductkind.ui.MaterSearchResultActivity;
import com.belromex.smaterialproductkind.ui.SMaterialProductKindMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The material market from the home dashboard's services: the market home with the stand-in's
 * materials, collecting one and the collected materials, search by photo, the manager hub with
 * the followed shops, browsing the materials of a kind and a word's search results.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialMarketTest {
    /**
     * One AppRun per test instance: it launches the app, hands out the intents started since, and
     * shows them as activities.
     */
    private final AppRun app = new AppRun();

    @Test
    public void theMarketHomeShowsTheMaterialsAndACollectedOneListsInCollectedMaterials() {
        Activity market = openMarket();
        RecyclerView home = market.findViewById(R.id.asmm_rv_main_list);
        // Polls until the home list has bound the material, since the home page arrives after the
        // activity is shown.
        AppRun.waitUntil(() -> texts(home).contains("天丝棉斜纹布"));
        // get(0) is the first GetHomePage call, which must carry the userId 10001 stored by
        // openMarket.
        assertEquals("10001", AppRun.server().received("IMatProduct/GetHomePage").get(0).get("user_id"));
        // banner, the top row, the recommended materials and one kind row
        assertEquals(4, home.getAdapter().getItemCount());

        // findViewById on the list returns the first match in its tree, so this clicks the collect
        // box of the first bound material row, expected to be product 70001.
        home.findViewById(R.id.irv_cb_collect).performClick();
        // Polls first, because get(0) on the next line would throw on an empty list if the collect
        // request had not yet been recorded.
        AppRun.waitUntil(() -> !AppRun.server().received("IMatProduct/CollectMat").isEmpty());
        Map<String, String> collect = AppRun.server().received("IMatProduct/CollectMat").get(0);
        assertEquals("70001", collect.get("product_id"));
        // Recorded parameters are all strings, so the collect flag is compared as "1".
        assertEquals("1", collect.get("is_collect"));

        // the recommended material opens its page: the stand-in finds it among the materials by its id, its colours as its specs
        View recommended = home.findViewById(R.id.irv_txt_name);
        while (!recommended.hasOnClickListeners()) recommended = (View) recommended.getParent();
        // The click goes to the ancestor found by the loop above: the first one with a click
        // listener, since the name label itself has none.
        recommended.performClick();
        // started skips whatever intents came before the detail screen; the detail class is named
        // by string because it is not imported here.
        Activity detail = app.show(started("com.belromex.materialdetail.ui.ProductDetailMainActivity"));
        AppRun.waitUntil(() -> "天丝棉斜纹布".equals(text(detail, com.belromex.materialdetail.R.id.pdm_txt_product_content)));
        // last reads the newest GetProductInfo call, so the detail must have asked for 70001 most
        // recently.
        assertEquals("70001", last("IProduct/GetProductInfo").get("product_id"));
        // The material's colours are shown joined by a slash as its colour line.
        assertEquals("本白/藏青", text(detail, com.belromex.materialdetail.R.id.pdm_txt_product_color));
        assertEquals("元/米", text(detail, com.belromex.materialdetail.R.id.pdm_txt_product_price_unit));

        // The home list is still in memory after the detail was shown, so its collected-materials
        // entry can be clicked from here.
        home.findViewById(R.id.tv_collect).performClick();
        Intent next = app.nextStarted();
        assertEquals(SMaterialCollectGoodsActivity.class.getName(), next.getComponent().getClassName());
        Activity collected = app.show(next);
        RecyclerView list = collected.findViewById(R.id.ascg_recycler);
        // The collected list fills after its own request, so the test waits for the collected
        // title.
        AppRun.waitUntil(() -> texts(list).contains("天丝棉斜纹布"));
        // Only what was collected is listed; 涤纶雪纺 was not collected, so its absence shows the list
        // is not simply all materials.
        assertFalse(texts(list).contains("涤纶雪纺"));
    }

    @Test
    public void aPhotoFromTheMarketHomeFindsMaterialsAndAsksTheirShop() throws Exception {
        Activity market = openMarket();
        RecyclerView home = market.findViewById(R.id.asmm_rv_main_list);
        // The camera entry lives in a row bound after onCreate, so the test waits until the view
        // exists before clicking it.
        AppRun.waitUntil(() -> home.findViewById(R.id.tv_camera) != null);
        home.findViewById(R.id.tv_camera).performClick();
        // The click starts the picture selector; its Intent is kept so receiveResult below can
        // answer exactly that request.
        Intent picker = app.nextStarted();
        // A temp file gives the picked media a real path on disk; its content is four fixed bytes.
        File photo = File.createTempFile("find", ".jpeg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        // Path and cut path both point at the same file, so the market finds it whichever of the
        // two it reads.
        media.setCutPath(photo.getAbsolutePath());
        media.setMimeType("image/jpeg");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Delivers the one-item picked list as the selector's RESULT_OK answer; the market then
        // starts the find screen.
        shadowOf(market).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Intent next = app.nextStarted();
        assertEquals(SMaterialMarketFindActivity.class.getName(), next.getComponent().getClassName());
        Activity find = app.show(next);
        RecyclerView found = find.findViewById(R.id.rv_find);
        AppRun.waitUntil(() -> texts(found).contains("天丝棉斜纹布"));
        assertTrue(last("IMatProduct/FindImgProduct").get("img_path").startsWith("http://127.0.0.1"));
        // The first search asks for page "1".
        assertEquals("1", last("IMatProduct/FindImgProduct").get("currentpage"));

        // the first row is the photo, then the materials: ask the first one's shop
        found.getChildAt(1).findViewById(R.id.icgl_txt_ask_price).performClick();
        // started skips to the IM chat; before it, the ask button resolves the shop's chat user
        // through MatCusId.
        Intent chat = started("com.belromex.im.ui.IMChatActivity");
        // 20002 is the material's shop, not the stored shopId 20001.
        assertEquals("20002", last("IMatBiz/MatCusId").get("shop_id"));
        // The chat opens with the user id answered for that shop, 10011, not with the shop id.
        assertEquals("10011", ((com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        // The product rides along as an int extra, 0 when it is absent.
        assertEquals(70001, chat.getIntExtra("productId", 0));
    }

    @Test
    public void theManagerHubOpensTheFollowedShopsWhichPinAndUnfollow() {
        Activity market = openMarket();
        // the hub's route, as a screen outside this build would open it
        ARouter.getInstance().build("/sMaterialMarket/materialManger").navigation(market);
        // The route resolves to the manager hub; navigation from the market activity records the
        // start like a click does.
        Intent next = app.nextStarted();
        assertEquals(SMaterialMarketManagerActivity.class.getName(), next.getComponent().getClassName());
        Activity hub = app.show(next);
        RecyclerView menu = hub.findViewById(R.id.asmm_recycler);
        AppRun.waitUntil(() -> texts(menu).contains("关注店铺"));
        // Only that the hub asked for its advert is checked, not what it shows.
        assertFalse(AppRun.server().received("IMatProduct/GetAdvert2").isEmpty());
        // itemWith returns the first laid-out row whose texts include the label.
        itemWith(menu, "关注店铺").performClick();
        next = app.nextStarted();
        assertEquals(SMaterialFollowShopActivity.class.getName(), next.getComponent().getClassName());
        Activity shops = app.show(next);
        RecyclerView list = shops.findViewById(R.id.asfs_recycler);
        AppRun.waitUntil(() -> texts(list).contains("金丝辅料"));
        // The order MyAttentShop returned, before any pin; titles reads laid-out rows only, which
        // holds while both fit on screen.
        assertEquals(List.of("华美面料", "金丝辅料"), titles(list));
        assertEquals("10001", last("IMatBiz/MyAttentShop").get("user_id"));

        // pin the second shop: it moves to the top
        menuItem(itemWith(list, "金丝辅料"), "置顶").performClick();
        // Waits on the redraw: once 金丝辅料 is first, the pin request for its shop 20003 has been
        // sent.
        AppRun.waitUntil(() -> titles(list).get(0).equals("金丝辅料"));
        assertEquals("20003", last("IMatBiz/TopMatShop").get("shop_id"));

        // unfollow it: it leaves the list, and the stand-in no longer lists it
        menuItem(itemWith(list, "金丝辅料"), "取消关注").performClick();
        // The row leaves the list after the unfollow, which is sent with is_attent "0".
        AppRun.waitUntil(() -> !texts(list).contains("金丝辅料"));
        assertEquals("20003", last("IMatProduct/AttentShop").get("shop_id"));
        assertEquals("0", last("IMatProduct/AttentShop").get("is_attent"));
        // Finishing the shops screen returns to the hub, whose row is clicked again for a fresh
        // MyAttentShop request.
        shops.finish();
        itemWith(menu, "关注店铺").performClick();
        // This nextStarted is the second start of the follow-shops screen; the first was already
        // taken.
        Activity again = app.show(app.nextStarted());
        RecyclerView reloaded = again.findViewById(R.id.asfs_recycler);
        AppRun.waitUntil(() -> texts(reloaded).contains("华美面料"));
        // The reloaded list still lacks 金丝辅料, so the unfollow was kept by the server and not only
        // removed from the screen.
        assertFalse(texts(reloaded).contains("金丝辅料"));
    }

    @Test
    public void browsingAKindListsItsMaterialsSortsAndPagesOn() {
        Activity market = openMarket();
        // the market home's kind row "梭织面料" opens its kind
        RecyclerView home = market.findViewById(R.id.asmm_rv_main_list);
        // The kind row's go-shopping button is bound after the home page loads.
        AppRun.waitUntil(() -> home.findViewById(R.id.ismpv_txt_go_shopping) != null);
        home.findViewById(R.id.ismpv_txt_go_shopping).performClick();
        Intent next = app.nextStarted();
        // The kind of that row is passed as the typeId extra, here 1.
        assertEquals(1, next.getIntExtra("typeId", 0));
        assertEquals(SMaterialProductKindMainActivity.class.getName(), next.getComponent().getClassName());
        Activity kind = app.show(next);
        RecyclerView list = kind.findViewById(com.belromex.smaterialproductkind.R.id.asmpkm_rv_product_list);
        // materials reads the adapter, so both titles count even when one sits below the screen's
        // end.
        AppRun.waitUntil(() -> materials(list).contains("天丝棉斜纹布") && materials(list).contains("涤纶雪纺"));
        // Only materials of kind_id "1" are asked for, so 金属四合扣 must not be among them.
        assertFalse(materials(list).contains("金属四合扣"));
        assertEquals("1", last("IMatProduct/FindProduct").get("kind_id"));
        assertEquals("1", last("IMatProduct/FindProduct").get("currentpage"));

        // The price-order box re-queries with sort_id "2", keeping type_id "1".
        kind.findViewById(com.belromex.smaterialproductkind.R.id.asmpkm_cb_price_order).performClick();
        AppRun.waitUntil(() -> "2".equals(last("IMatProduct/FindProduct").get("sort_id")));
        assertEquals("1", last("IMatProduct/FindProduct").get("type_id"));

        // Pulling the refresh layout's load-more asks for page "2" of the same kind, 16 a page.
        AppRun.loadMore(kind.findViewById(com.belromex.smaterialproductkind.R.id.asmpkm_refresh_layout));
        AppRun.waitUntil(() -> "2".equals(last("IMatProduct/FindProduct").get("currentpage")));
        assertEquals("1", last("IMatProduct/FindProduct").get("kind_id"));
        assertEquals("16", last("IMatProduct/FindProduct").get("pagesize"));

        // the filter drawer: a fabric class, then "确定"
        kind.findViewById(com.belromex.smaterialproductkind.R.id.asmpkm_txt_filter).performClick();
        // The drawer's list holds the filter options; 价格区间 must not be one of its rows.
        RecyclerView filters = kind.findViewById(com.belromex.smaterialproductkind.R.id.asmpkm_rv_filter_list);
        AppRun.waitUntil(() -> texts(filters).contains("梭织"));
        assertFalse(texts(filters).contains("价格区间"));
        // Choosing 梭织 and confirming re-queries with class_ids "11"; 涤纶雪纺 drops out while 天丝棉斜纹布
        // stays.
        itemWith(filters, "梭织").performClick();
        clickText(kind, "确定");
        AppRun.waitUntil(() -> !materials(list).contains("涤纶雪纺"));
        assertTrue(materials(list).contains("天丝棉斜纹布"));
        assertEquals("11", last("IMatProduct/FindProduct").get("class_ids"));
        // Applying the filter starts again from page "1" although page "2" had been loaded.
        assertEquals("1", last("IMatProduct/FindProduct").get("currentpage"));
    }

    @Test
    public void aWordSearchedFromTheMarketHomeListsItsMaterials() {
        Activity market = openMarket();
        // clickText clicks the first view in the window showing exactly 搜索, then lets the main
        // looper run.
        clickText(market, "搜索");
        Activity search = app.show(app.nextStarted());
        // The market starts the search screen with searchType 4; only that value is checked.
        assertEquals(4, search.getIntent().getIntExtra("searchType", 0));
        ((EditText) search.findViewById(com.belromex.search.R.id.asm_ed_search_text)).setText("天丝");
        // The search button starts the result screen for the typed word.
        search.findViewById(com.belromex.search.R.id.asm_txt_search).performClick();
        Intent next = app.nextStarted();
        assertEquals(MaterSearchResultActivity.class.getName(), next.getComponent().getClassName());
        Activity results = app.show(next);
        RecyclerView list = results.findViewById(com.belromex.smaterialproductkind.R.id.rv_list);
        AppRun.waitUntil(() -> texts(list).contains("天丝棉斜纹布"));
        assertFalse(texts(list).contains("涤纶雪纺"));
        assertEquals("天丝", last("IMatProduct/FindProduct").get("keyword"));
        // A word search sends kind_id "0", unlike the kind browse, which sends "1".
        assertEquals("0", last("IMatProduct/FindProduct").get("kind_id"));
    }

    // ---- the way there, and what the screens show ----

    /** From the launcher with a stored supplier session, then "面料市场" under the home dashboard's services. */
    private Activity openMarket() {
        // The session every later check relies on: user_id "10001" in requests comes from here.
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        // Granted up front so the shadow application reports these permissions as held whenever a
        // screen checks them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        app.launch();
        Intent next = app.nextStarted();
        // A splash video may come first; its skip button moves the start on.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // Skips every other start until the supplier main screen.
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        Activity main = app.show(next);
        RecyclerView menu = main.findViewById(com.belromex.shome.R.id.rv_service);
        AppRun.waitUntil(() -> texts(menu).contains("面料市场"));
        // Clicks each laid-out service row whose texts include 面料市场; rows not yet laid out are not
        // seen.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains("面料市场")) menu.getChildAt(i).performClick();
        }
        Intent market = app.nextStarted();
        assertEquals(SMaterialMarketActivity.class.getName(), market.getComponent().getClassName());
        return app.show(market);
    }

    private static View itemWith(RecyclerView list, String text) {
        // Walks laid-out children, not adapter positions; an AssertionError names the text when no
        // row shows it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A swipe menu item of a row, found by its text (the clickable view that holds it). */
    private static View menuItem(View row, String text) {
        // withText matches the whole text exactly, searching the row depth-first.
        View view = withText(row, text);
        if (view == null) throw new AssertionError("no menu item " + text);
        while (!view.isClickable()) view = (View) view.getParent();
        // The view returned is the first clickable ancestor of the label, found by the loop above.
        return view;
    }

    /** The materials a list holds (rows below the screen's end included). */
    private static List<String> materials(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Every adapter item is cast to ProductInfo, so the list must be a BaseQuickAdapter over
        // ProductInfo or this throws ClassCastException.
        for (Object product : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) titles.add(((ProductInfo) product).getProduct_title());
        return titles;
    }

    /** The next started screen of that class; what the app's start opens meanwhile is passed over. */
    private Intent started(String name) {
        // Takes intents until one of the named class; those skipped are gone for later calls.
        Intent next = app.nextStarted();
        while (!next.getComponent().getClassName().equals(name)) next = app.nextStarted();
        return next;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads each laid-out row's ifsl_tv_title label; a row without one would throw
            // NullPointerException.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.ifsl_tv_title)).getText().toString());
        }
        return titles;
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> calls = AppRun.server().received(path);
        // The newest call of that path; with no call recorded, get(-1) throws
        // IndexOutOfBoundsException.
        return calls.get(calls.size() - 1);
    }

    private static void clickText(Activity activity, String text) {
        // Searches the whole window, so the first match depth-first wins when two views show the
        // same text.
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        view.performClick();
        // Lets the click's posted work run before the test continues.
        AppRun.idle();
    }

    private static View withText(View view, String text) {
        // Pre-order: the view itself is checked before its children, which are tried in order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException or NullPointerException when the id is missing or is not a
        // TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects each TextView's text in pre-order, skipping null text; a row with a title and
        // then a price yields [title, price].
        if (view instanceof TextView && ((TextView) view).getText() != null) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
