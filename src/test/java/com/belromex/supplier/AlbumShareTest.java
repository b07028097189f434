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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.shome.ui.SupplierHomeFragment;
import com.belromex.smain.ui.SupplierMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The goods picker the order screen opens, the photo album of the home menu with its WeChat share,
 * who may share, and the search screen, from a stored supplier session.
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
        Activity order = app.show(started("NewOrderActivity"));
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        Activity picker = app.show(pick.intent);
        RecyclerView list = picker.findViewById(com.belromex.cgoods.R.id.impl_rv_product_list);
        AppRun.waitUntil(() -> String.join(" ", texts(list)).contains("牛仔裤"));
        assertEquals("20001", last("ISale/ShopProduct").get("shop_id"));

        rowWith(list, "纯棉T恤").performClick();
        rowWith(list, "牛仔裤").performClick();
        assertEquals("已选2", ((TextView) picker.findViewById(com.belromex.cgoods.R.id.impl_txt_choose_num)).getText().toString());
        picker.findViewById(com.belromex.cgoods.R.id.impl_tv_send).performClick();
        assertTrue(picker.isFinishing());

        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        RecyclerView rows = order.findViewById(com.belromex.neworder.R.id.ano_rv_order_list);
        AppRun.waitUntil(() -> texts(rows).contains("牛仔裤"));
        String ids = last("ISale/ProductInfo").get("product_ids");
        assertTrue(ids, ids.contains("60001") && ids.contains("60002") && !ids.contains("40101"));
    }

    @Test
    public void theAlbumListsTheShopsPicturesAndEditsAProduct() {
        Activity album = openAlbum();
        RecyclerView photos = album.findViewById(com.belromex.share.R.id.rv_photo);
        AppRun.waitUntil(() -> texts(photos).contains("全棉府绸衬衫 现货"));
        assertEquals("10001", last("IWxBiz/WxProList").get("user_id"));
        RecyclerView grid = photos.getChildAt(0).findViewById(com.belromex.share.R.id.rv_photo);
        assertEquals(2, grid.getAdapter().getItemCount());

        photos.getChildAt(0).findViewById(com.belromex.share.R.id.tv_edit).performClick();
        Intent edit = app.nextStarted();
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
        AppRun.waitUntil(() -> texts(results).contains("长袖衬衫"));
        assertFalse(texts(results).contains("牛仔裤"));
        assertEquals("衬衫", last("Ibase/GetSearchWord").get("keyword"));
        search.findViewById(com.belromex.search.R.id.asm_txt_search).performClick();
        Intent opened = app.nextStarted();
        assertEquals("com.belromex.search.ui.SearchResultActivity", opened.getComponent().getClassName());
        assertEquals("衬衫", opened.getStringExtra("keyword"));

        box.setText("");
        search.findViewById(com.belromex.search.R.id.iv_del).performClick();
        AppRun.waitUntil(() -> search.findViewById(com.belromex.search.R.id.asm_ll_history_content).getVisibility() == View.GONE);
        assertEquals("10001", last("IMall/ClearSearch").get("user_id"));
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
        AppRun.waitUntil(() -> home.getMainRuleInfo() != null);
        RecyclerView menu = main.findViewById(com.belromex.shome.R.id.fssh_menu_recycler);
        rowWith(menu, "分享相册").performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.share.ui.PhotoShareActivity", next.getComponent().getClassName());
        assertTrue(next.getSerializableExtra("ruleInfo") != null);
        return app.show(next);
    }

    private static View rowWith(RecyclerView list, String text) {
        AppRun.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (String.join(" ", texts(list.getChildAt(i))).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> asked = AppRun.server().received(path);
        assertTrue(path + " was not called", !asked.isEmpty());
        return asked.get(asked.size() - 1);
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
