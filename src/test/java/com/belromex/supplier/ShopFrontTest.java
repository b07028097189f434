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
 * it, its VIP products and summary, its categories and their products, and the material store.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFrontTest {
    private final AppRun app = new AppRun();

    @Test
    public void aPromotionNoticeOpensTheShopOnItsPromotionTabWhichFollowsAndChats() {
        session();
        Activity from = app.launch();
        // as the message tab opens the activity notices
        Activity notices = app.show(new Intent(from, com.belromex.im.ui.NoticeActiveActivity.class));
        RecyclerView rows = notices.findViewById(com.belromex.im.R.id.ana_recycler_view);
        AppRun.waitUntil(() -> texts(rows).contains("锦绣布行冬季清仓开始"));
        itemWith(rows, "锦绣布行冬季清仓开始").performClick();
        Intent next = started("com.belromex.store.ui.StoreMainActivity");
        assertEquals(3, next.getIntExtra("showPage", 0));
        FragmentActivity shop = (FragmentActivity) app.show(next);
        // the pager scrolls to the tab asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        AppRun.waitUntil(() -> "锦绣布行".equals(text(shop, R.id.txt_store_name)));
        assertEquals("20001", last("IMember/GetShopProduct").get("shop_id"));
        assertTrue(((RadioButton) shop.findViewById(R.id.fsm_rb_promotion_tab)).isChecked());
        RecyclerView promotions = productList(shop, 3);
        AppRun.waitUntil(() -> texts(promotions).containsAll(List.of("冬季清仓", "纯棉T恤", "牛仔裤")));
        assertEquals("20001", last("IMall/GetShopAct").get("shop_id"));

        TextView follow = shop.findViewById(R.id.btn_follow);
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        AppRun.waitUntil(() -> "取消关注".equals(follow.getText().toString()));
        assertEquals("1", last("IMember/SetAttent").get("is_attent"));
        assertEquals("20001", last("IMember/SetAttent").get("shop_id"));

        // a promotion product not shown to this user asks the shop's customer service, as the other lists do
        itemWith(promotions, "纯棉T恤").performClick();
        Intent chat = started("com.belromex.im.ui.IMChatActivity");
        assertEquals("20001", last("IChat/ShopCusId").get("shop_id"));
        assertEquals(60001, chat.getIntExtra("productId", 0));
    }

    @Test
    public void theVipTabListsVipProductsAndTheSummaryShowsTheShop() {
        FragmentActivity shop = openShop();
        // the home page lists the shop's products on sale
        AppRun.waitUntil(() -> texts(productList(shop, 0)).contains("全棉府绸衬衫"));
        assertFalse(texts(productList(shop, 0)).contains("牛仔夹克"));
        shop.findViewById(R.id.astm_rb_vip).performClick();
        AppRun.waitUntil(() -> "1".equals(lastOrEmpty("IMember/GetShopProduct").get("is_vip")));
        RecyclerView vip = shop.findViewById(R.id.fsv_rv_product_list);
        AppRun.waitUntil(() -> texts(vip).contains("全棉府绸衬衫"));

        shop.findViewById(R.id.astm_rb_summary).performClick();
        AppRun.idle();
        TextView summary = shop.findViewById(R.id.fss_txt_store_summary);
        AppRun.waitUntil(() -> "专营府绸、棉布".equals(summary.getText().toString()));
        assertEquals("2018-03-01", text(shop, R.id.fss_txt_store_open_date));
    }

    @Test
    public void aCategoryListsItsProductsAndSearches() {
        FragmentActivity shop = openShop();
        shop.findViewById(R.id.astm_rb_category).performClick();
        AppRun.waitUntil(() -> shop.findViewById(R.id.fspc_recycler_view) != null);
        RecyclerView kinds = shop.findViewById(R.id.fspc_recycler_view);
        AppRun.waitUntil(() -> texts(kinds).containsAll(List.of("上装", "衬衫")));
        assertEquals("20001", last("IMall/GetShopKind").get("shop_id"));

        itemWith(kinds, "衬衫").performClick();
        Activity list = app.show(started("com.belromex.store.ui.StoreProductCategoryListActivity"));
        RecyclerView grid = list.findViewById(R.id.aspcl_recycler_view);
        AppRun.waitUntil(() -> texts(grid).contains("全棉府绸衬衫"));
        assertEquals("502", last("IMall/KindProduct").get("kind_id"));
        assertEquals("20001", last("IMall/KindProduct").get("shop_id"));
        assertEquals(1, grid.getAdapter().getItemCount());

        ((EditText) list.findViewById(R.id.aspcl_ed_search_text)).setText("府绸");
        AppRun.waitUntil(() -> "府绸".equals(lastOrEmpty("IMall/KindProduct").get("keyword")));
        assertEquals("502", last("IMall/KindProduct").get("kind_id"));
    }

    @Test
    public void theMaterialStoreShowsItsMaterialsAndInfoFollowsCollectsAndSearches() {
        session();
        Activity from = app.launch();
        // as an order of a material shop opens it
        ARouter.getInstance().build("/materialStore/storeDetail").withString("shopId", "20001").navigation(from);
        Activity store = app.show(started("com.belromex.modulemstoredetail.ui.MStoreMainActivity"));
        int materials = com.belromex.modulemstoredetail.R.id.fmsm_recycler;
        AppRun.waitUntil(() -> texts(store.findViewById(materials)).contains("全棉府绸衬衫"));
        Map<String, String> asked = last("IMatProduct/GetShopProduct");
        assertEquals("20001", asked.get("shop_id"));
        assertEquals("0", asked.get("is_vip"));
        assertEquals("锦绣布行", text(store, com.belromex.modulemstoredetail.R.id.amsm_tv_store_name));

        // collect a material, follow the store
        View collect = itemWith(store.findViewById(materials), "全棉府绸衬衫").findViewById(com.belromex.modulemstoredetail.R.id.iml_iv_subscriber);
        collect.performClick();
        AppRun.waitUntil(collect::isSelected);
        assertEquals("40101", last("IMatProduct/CollectMat").get("product_id"));
        assertEquals("1", last("IMatProduct/CollectMat").get("is_collect"));
        TextView follow = store.findViewById(com.belromex.modulemstoredetail.R.id.amsm_btn_follow);
        follow.performClick();
        AppRun.waitUntil(() -> "取消关注".equals(follow.getText().toString()));
        assertEquals("1", last("IMatProduct/AttentShop").get("is_attent"));

        ((EditText) store.findViewById(com.belromex.modulemstoredetail.R.id.amsm_ed_search)).setText("棉");
        AppRun.waitUntil(() -> "棉".equals(lastOrEmpty("IMatProduct/GetShopProduct").get("keyword")));

        store.findViewById(com.belromex.modulemstoredetail.R.id.amsm_rb_info).performClick();
        AppRun.idle();
        assertEquals("专营府绸、棉布", text(store, com.belromex.modulemstoredetail.R.id.fmsmi_tv_store_desc));
    }

    // ---- the way there ----

    private static void session() {
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The shop page, opened by its route as an order's shop avatar opens it. */
    private FragmentActivity openShop() {
        session();
        Activity from = app.launch();
        ARouter.getInstance().build("/storeModule/storeMain").withString("shopId", "20001").navigation(from);
        FragmentActivity shop = (FragmentActivity) app.show(started("com.belromex.store.ui.StoreMainActivity"));
        AppRun.waitUntil(() -> "锦绣布行".equals(text(shop, R.id.txt_store_name)));
        return shop;
    }

    /** The product list of the home page's tab (0 products … 3 promotions). */
    private static RecyclerView productList(FragmentActivity shop, int tab) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreMainFragment) {
                Fragment page = f.getChildFragmentManager().findFragmentByTag("f" + tab);
                return page.requireView().findViewById(R.id.fsp_rv_product_list);
            }
        }
        throw new AssertionError("no shop home page");
    }

    /** The next activity started of that class; the splash's own starts are passed over. */
    private Intent started(String className) {
        Intent next = app.nextStarted();
        while (!next.getComponent().getClassName().equals(className)) {
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().startsWith("com.belromex.splash"));
            next = app.nextStarted();
        }
        return next;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View itemWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no item " + text + " in " + texts(list));
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> calls = AppRun.server().received(path);
        assertFalse(path, calls.isEmpty());
        return calls.get(calls.size() - 1);
    }

    private static Map<String, String> lastOrEmpty(String path) {
        List<Map<String, String>> calls = AppRun.server().received(path);
        return calls.isEmpty() ? Map.of() : calls.get(calls.size() - 1);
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
