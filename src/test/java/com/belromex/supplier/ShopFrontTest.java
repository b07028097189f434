/*
 * Robolectric tests drive the supplier app's shop front through its real screens: they tap views,
 * then check what the screens show and the parameters the server received. Each test first stores
 * a supplier session, then reaches a shop in one of three ways: from an activity notice, by its
 * ARouter route, or through the home dashboard's material market. Movement between screens follows
 * the intents that AppRun hands out in start order. started skips the splash screen's own starts
 * and fails on any other unexpected start. Checks read the newest request for a path through last,
 * while lastOrEmpty lets waitUntil poll before any such request exists.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.bean.ProductInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.store.R;
import com.belromex.store.ui.StoreMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shop front: a shop's page opened from an activity notice on the promotion tab, following
 * it, its VIP products and summary, its categories and their products, and a material shop's store
 * from the material market with its materials, its VIP materials and a search.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFrontTest {
    /**
     * JUnit builds a new instance for each test, so each test has its own AppRun. Every helper
     * below moves between screens through its launch, show and nextStarted.
     */
    private final AppRun app = new AppRun();

    @Test
    public void aPromotionNoticeOpensTheShopOnItsPromotionTabWhichFollowsAndOpensAHiddenProduct() {
        // The notice opens the shop of the stored shopId, 20001, which the later request checks
        // expect.
        session();
        Activity from = app.launch();
        // as the message tab opens the activity notices
        Activity notices = app.show(new Intent(from, com.belromex.im.ui.NoticeActiveActivity.class));
        RecyclerView rows = notices.findViewById(com.belromex.im.R.id.ana_recycler_view);
        // The notice rows arrive with a server reply, and itemWith only sees rows already laid
        // out, so the test waits for the title first.
        AppRun.waitUntil(() -> texts(rows).contains("锦绣布行冬季清仓开始"));
        itemWith(rows, "锦绣布行冬季清仓开始").performClick();
        // showPage 3 is the promotion tab, the same index that productList(shop, 3) resolves to
        // the promotion page.
        Intent next = started("com.belromex.store.ui.StoreMainActivity");
        assertEquals(3, next.getIntExtra("showPage", 0));
        FragmentActivity shop = (FragmentActivity) app.show(next);
        // the pager scrolls to the tab asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        AppRun.waitUntil(() -> "锦绣布行".equals(text(shop, R.id.txt_store_name)));
        // The shop's product request carries the id the notice pointed at, the same 20001 the
        // session stored.
        assertEquals("20001", last("IMember/GetShopProduct").get("shop_id"));
        assertTrue(((RadioButton) shop.findViewById(R.id.fsm_rb_promotion_tab)).isChecked());
        RecyclerView promotions = productList(shop, 3);
        // The promotion page lists the activity's title alongside its products.
        AppRun.waitUntil(() -> texts(promotions).containsAll(List.of("冬季清仓", "纯棉T恤", "牛仔裤")));
        assertEquals("20001", last("IMall/GetShopAct").get("shop_id"));

        TextView follow = shop.findViewById(R.id.btn_follow);
        assertEquals("+ 关注", follow.getText().toString());
        // The label changes only after the follow call is answered, so the test waits for "取消关注"
        // rather than reading it at once.
        follow.performClick();
        AppRun.waitUntil(() -> "取消关注".equals(follow.getText().toString()));
        // is_attent "1" asks to follow. The material store test sends "0" to unfollow.
        assertEquals("1", last("IMember/SetAttent").get("is_attent"));
        assertEquals("20001", last("IMember/SetAttent").get("shop_id"));

        // a promotion product not shown to buyers opens its page in the supplier app, as the other lists do
        itemWith(promotions, "纯棉T恤").performClick();
        // The detail screen receives the product id as a string extra.
        Intent detail = started("com.belromex.productdetail.ui.ProductDetailMainActivity");
        assertEquals("60001", detail.getStringExtra("productId"));
    }

    @Test
    public void theVipTabListsVipProductsAndTheSummaryShowsTheShop() {
        // openShop has already waited for the shop name, so the tabs below have the shop loaded.
        FragmentActivity shop = openShop();
        // the home page lists the shop's products on sale
        AppRun.waitUntil(() -> texts(productList(shop, 0)).contains("全棉府绸衬衫"));
        // Only products on sale appear on the home list, so this product of the shop must be
        // absent.
        assertFalse(texts(productList(shop, 0)).contains("牛仔夹克"));
        shop.findViewById(R.id.astm_rb_vip).performClick();
        // lastOrEmpty keeps the poll from failing before any VIP request has been made, which last
        // would do through its assertion.
        AppRun.waitUntil(() -> "1".equals(lastOrEmpty("IMember/GetShopProduct").get("is_vip")));
        // none of the shop's products is for members only: the VIP tab lists none
        RecyclerView vip = shop.findViewById(R.id.fsv_rv_product_list);
        // The empty-state text lives in the list's container two levels up, not inside the
        // RecyclerView itself.
        AppRun.waitUntil(() -> AppRun.shown((View) vip.getParent().getParent()).contains("暂无数据"));
        assertFalse(texts(vip).contains("全棉府绸衬衫"));

        shop.findViewById(R.id.astm_rb_summary).performClick();
        // Lets the summary fragment attach before its views are looked up.
        AppRun.idle();
        TextView summary = shop.findViewById(R.id.fss_txt_store_summary);
        AppRun.waitUntil(() -> "棉麻面料批发".equals(summary.getText().toString()));
        assertEquals("2020-05-01", text(shop, R.id.fss_txt_store_open_date));
    }

    @Test
    public void aCategoryListsItsProductsAndSearches() {
        FragmentActivity shop = openShop();
        shop.findViewById(R.id.astm_rb_category).performClick();
        // The category fragment only comes into being after the tab is tapped, so its list is null
        // until then.
        AppRun.waitUntil(() -> shop.findViewById(R.id.fspc_recycler_view) != null);
        RecyclerView kinds = shop.findViewById(R.id.fspc_recycler_view);
        AppRun.waitUntil(() -> texts(kinds).containsAll(List.of("上装", "衬衫")));
        assertEquals("20001", last("IMall/GetShopKind").get("shop_id"));

        itemWith(kinds, "衬衫").performClick();
        Activity list = app.show(started("com.belromex.store.ui.StoreProductCategoryListActivity"));
        RecyclerView grid = list.findViewById(R.id.aspcl_recycler_view);
        AppRun.waitUntil(() -> texts(grid).contains("全棉府绸衬衫"));
        // 502 is the id of the sub-category "衬衫" just tapped. The category list screen asks for
        // its products by that kind and the shop.
        assertEquals("502", last("IMall/KindProduct").get("kind_id"));
        assertEquals("20001", last("IMall/KindProduct").get("shop_id"));
        // Exactly one product belongs to this sub-category.
        assertEquals(1, grid.getAdapter().getItemCount());

        ((EditText) list.findViewById(R.id.aspcl_ed_search_text)).setText("府绸");
        // Typing sends a new KindProduct request with the keyword, and the request stays inside
        // the same kind, 502.
        AppRun.waitUntil(() -> "府绸".equals(lastOrEmpty("IMall/KindProduct").get("keyword")));
        assertEquals("502", last("IMall/KindProduct").get("kind_id"));
    }

    @Test
    public void theMaterialStoreShowsItsMaterialsAndInfoFollowsCollectsAndSearches() {
        Activity market = openMarket();
        // the market home's kind row opens its kind, whose 进店 opens a material's shop
        RecyclerView home = market.findViewById(com.belromex.smaterialmarket.R.id.asmm_rv_main_list);
        // Waits until the market home has bound the row that holds the 进店 button.
        AppRun.waitUntil(() -> home.findViewById(com.belromex.smaterialmarket.R.id.ismpv_txt_go_shopping) != null);
        home.findViewById(com.belromex.smaterialmarket.R.id.ismpv_txt_go_shopping).performClick();
        Activity kind = app.show(started("com.belromex.smaterialproductkind.ui.SMaterialProductKindMainActivity"));
        RecyclerView found = kind.findViewById(com.belromex.smaterialproductkind.R.id.asmpkm_rv_product_list);
        AppRun.waitUntil(() -> texts(found).contains("天丝棉斜纹布"));
        // The tap goes to the row's store button, not the row, which would open the material
        // itself.
        itemWith(found, "天丝棉斜纹布").findViewById(com.belromex.smaterialproductkind.R.id.ismrpv_txt_to_store).performClick();
        Activity store = app.show(started("com.belromex.modulemstoredetail.ui.MStoreMainActivity"));
        // The all and VIP fragments use the same list id, so the id is kept to look up each
        // fragment's own list.
        int materials = com.belromex.modulemstoredetail.R.id.fmsm_recycler;
        RecyclerView all = store.findViewById(materials);
        // materials reads the adapter's data, so rows below the visible area count too.
        AppRun.waitUntil(() -> materials(all).containsAll(List.of("天丝棉斜纹布", "涤纶雪纺", "金属四合扣", "真丝双绉")));
        assertFalse(materials(all).contains("亚麻平纹布"));
        Map<String, String> asked = last("IMatProduct/GetShopProduct");
        assertEquals("20002", asked.get("shop_id"));
        // The all tab asks with is_vip "0".
        assertEquals("0", asked.get("is_vip"));
        assertEquals("华美面料", text(store, com.belromex.modulemstoredetail.R.id.amsm_tv_store_name));
        assertEquals("中大布匹市场", text(store, com.belromex.modulemstoredetail.R.id.amsm_tv_store_place));

        // collect a material, unfollow the store the market follows
        View collect = itemWith(all, "天丝棉斜纹布").findViewById(com.belromex.modulemstoredetail.R.id.iml_iv_subscriber);
        collect.performClick();
        // The collect icon turns selected once the collect call has gone through.
        AppRun.waitUntil(collect::isSelected);
        assertEquals("70001", last("IMatProduct/CollectMat").get("product_id"));
        assertEquals("1", last("IMatProduct/CollectMat").get("is_collect"));
        TextView follow = store.findViewById(com.belromex.modulemstoredetail.R.id.amsm_btn_follow);
        // This store starts out already followed.
        assertEquals("取消关注", follow.getText().toString());
        follow.performClick();
        AppRun.waitUntil(() -> "+ 关注".equals(follow.getText().toString()));
        assertEquals("0", last("IMatProduct/AttentShop").get("is_attent"));
        assertEquals("20002", last("IMatProduct/AttentShop").get("shop_id"));

        // the VIP tab lists the materials for members only
        store.findViewById(com.belromex.modulemstoredetail.R.id.amsm_rb_vip).performClick();
        AppRun.idle();
        // The store screen tags each tab's fragment with its radio button's id as a string, so the
        // VIP list is found through that tag.
        RecyclerView vip = ((FragmentActivity) store).getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(com.belromex.modulemstoredetail.R.id.amsm_rb_vip)).requireView().findViewById(materials);
        AppRun.waitUntil(() -> materials(vip).contains("真丝双绉"));
        // Only one material is for members only.
        assertEquals(List.of("真丝双绉"), materials(vip));

        // a word lists the shop's materials that hold it
        store.findViewById(com.belromex.modulemstoredetail.R.id.amsm_rb_all).performClick();
        ((EditText) store.findViewById(com.belromex.modulemstoredetail.R.id.amsm_ed_search)).setText("雪纺");
        // Waits for the search reply to replace the full list before comparing.
        AppRun.waitUntil(() -> !materials(all).contains("天丝棉斜纹布"));
        assertEquals(List.of("涤纶雪纺"), materials(all));
        assertEquals("雪纺", last("IMatProduct/GetShopProduct").get("keyword"));

        store.findViewById(com.belromex.modulemstoredetail.R.id.amsm_rb_info).performClick();
        AppRun.idle();
        assertEquals("天丝、雪纺等梭织面料", text(store, com.belromex.modulemstoredetail.R.id.fmsmi_tv_store_desc));
    }

    // ---- the way there ----

    private static void session() {
        // userType "1" with this user and shop id is the supplier session that every path here
        // starts from.
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        // Granting these up front lets the app's permission checks pass under Robolectric without
        // a request prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** From the launcher with a stored supplier session, then "面料市场" under the home dashboard's services. */
    private Activity openMarket() {
        session();
        app.launch();
        Intent next = app.nextStarted();
        // The splash shows its help video first only when it gets one; skipping it leads on to the
        // next start.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        while (!next.getComponent().getClassName().equals("com.belromex.smain.ui.SupplierMainActivity")) next = app.nextStarted();
        Activity main = app.show(next);
        RecyclerView menu = main.findViewById(com.belromex.shome.R.id.rv_service);
        AppRun.waitUntil(() -> texts(menu).contains("面料市场"));
        itemWith(menu, "面料市场").performClick();
        return app.show(started("com.belromex.smaterialmarket.ui.SMaterialMarketActivity"));
    }

    /** The shop page, opened by its route as an order's shop avatar opens it. */
    private FragmentActivity openShop() {
        session();
        Activity from = app.launch();
        // Opens the shop page by route with its shopId extra, without going through any list.
        ARouter.getInstance().build("/storeModule/storeMain").withString("shopId", "20001").navigation(from);
        FragmentActivity shop = (FragmentActivity) app.show(started("com.belromex.store.ui.StoreMainActivity"));
        AppRun.waitUntil(() -> "锦绣布行".equals(text(shop, R.id.txt_store_name)));
        return shop;
    }

    /** The product list of the home page's tab (0 products … 3 promotions). */
    private static RecyclerView productList(FragmentActivity shop, int tab) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreMainFragment) {
                // Pages of the home's pager are tagged "f" plus their position, as
                // FragmentStateAdapter does, so tab 3 is found under "f3".
                Fragment page = f.getChildFragmentManager().findFragmentByTag("f" + tab);
                return page.requireView().findViewById(R.id.fsp_rv_product_list);
            }
        }
        // Reached only when the activity holds no StoreMainFragment.
        throw new AssertionError("no shop home page");
    }

    /** The next activity started of that class; the splash's own starts are passed over. */
    private Intent started(String className) {
        Intent next = app.nextStarted();
        while (!next.getComponent().getClassName().equals(className)) {
            // Any start skipped on the way must come from the splash package; otherwise the
            // assertion fails and names the class.
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().startsWith("com.belromex.splash"));
            next = app.nextStarted();
        }
        return next;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View itemWith(RecyclerView list, String text) {
        // Looks only at rows the RecyclerView has laid out, so a row scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The message lists every text the list shows, to help find what was there instead.
        throw new AssertionError("no item " + text + " in " + texts(list));
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> calls = AppRun.server().received(path);
        // Fails, naming the path, when no request for it was received.
        assertFalse(path, calls.isEmpty());
        return calls.get(calls.size() - 1);
    }

    private static Map<String, String> lastOrEmpty(String path) {
        List<Map<String, String>> calls = AppRun.server().received(path);
        // Returns an empty map, so callers can read a key before the first request arrives and get
        // null.
        return calls.isEmpty() ? Map.of() : calls.get(calls.size() - 1);
    }

    /** The materials a list holds (rows below the screen's end included). */
    private static List<String> materials(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The list's adapter must be a BaseQuickAdapter of ProductInfo, whose titles are read
        // straight from its data.
        for (Object product : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) titles.add(((ProductInfo) product).getProduct_title());
        return titles;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Walks the tree depth first. Any TextView subclass, such as a button or EditText, adds
        // its text, so the result follows the screen's order.
        if (view instanceof TextView && ((TextView) view).getText() != null) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
