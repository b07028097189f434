/*
 * Drives the purchase-demand screens under Robolectric from a stored supplier session and checks
 * the requests the server recorded. The demand market's page comes from its ARouter route and is
 * added straight to the main screen's content container, and each test waits until all four of its
 * tabs have asked for their first page. Screen content is read with all and texts, which join the
 * text of every TextView under a view, so most checks are substring matches. Because answers reach
 * the screens on the main looper, tests wait with AppRun.waitUntil or settle before reading lists.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.modulepurchase.R;
import com.belromex.modulepurchase.ui.DemandMaterialFragment;
import com.belromex.modulepurchase.ui.MinePurchaseActivity;
import com.belromex.modulepurchase.ui.PublishPurchaseActivity;
import com.belromex.modulepurchase.ui.PurchaseDetailMainActivity;
import com.belromex.modulepurchase.ui.PurchaseOfferPriceActivity;
import com.belromex.modulepurchase.ui.PurchaseSubscriberActivity;
import com.belromex.smain.ui.SupplierMainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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
 * Purchase demands from a stored supplier session: the demand market (its kind tabs, subscribing
 * and my subscriptions, the filter), a demand's detail with its offers and an offer of own
 * materials from the goods picker, and my purchase plans as the material market opens them: publishing
 * one with a unit and a label, opening, editing and deleting it.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseDemandTest {
    /**
     * Each test instance has its own AppRun, used to launch the app and follow the intents started
     * from screen to screen.
     */
    private final AppRun app = new AppRun();

    /**
     * Checks the market's recommended and fabric tabs, subscribes to the fabric demand and finds
     * it under my subscriptions, then filters every tab by a keyword.
     */
    @Test
    public void theDemandMarketListsDemandsByKindSubscribesOneAndFilters() {
        Fragment market = demandMarket(openMainScreen());
        // Tab 0 is the recommended list and tab 1 is the fabric list. The recommended tab shows
        // both demands and the fabric tab only the fabric one.
        RecyclerView recommended = list(market, 0);
        RecyclerView fabric = list(market, 1);
        AppRun.waitUntil(() -> all(recommended).contains("求购全棉府绸面料") && all(recommended).contains("求购树脂纽扣"));
        AppRun.waitUntil(() -> all(fabric).contains("求购全棉府绸面料"));
        assertFalse(all(fabric).contains("求购树脂纽扣"));
        // The four tabs' requests are matched by type_id, not by order, so the fabric tab's
        // request is the one with type_id "1".
        Map<String, String> asked = withField("IShop/GetMatNeed", "type_id", "1");
        assertEquals("10001", asked.get("admin_id"));
        assertEquals("1", asked.get("currentpage"));

        // subscribe the fabric demand, then my subscriptions list it
        View subscribe = fabric.getChildAt(0).findViewById(R.id.idll_tv_subscriber);
        subscribe.performClick();
        AppRun.waitUntil(subscribe::isSelected);
        assertEquals("80001", last("IShop/CollectNeed").get("need_id"));
        assertEquals("1", last("IShop/CollectNeed").get("is_collect"));
        // The market's subscriber entry starts PurchaseSubscriberActivity, which loads the list
        // through IShop/MyNeedLook.
        market.requireView().findViewById(R.id.ano_tv_subscriber).performClick();
        Intent next = app.nextStarted();
        assertEquals(PurchaseSubscriberActivity.class.getName(), next.getComponent().getClassName());
        Activity mine = app.show(next);
        RecyclerView subscribed = mine.findViewById(R.id.aps_recycler);
        AppRun.waitUntil(() -> all(subscribed).contains("求购全棉府绸面料"));
        assertFalse(all(subscribed).contains("求购树脂纽扣"));
        assertEquals("10001", last("IShop/MyNeedLook").get("admin_id"));

        // the filter's keyword reloads every tab with it
        market.requireView().findViewById(R.id.ano_iv_select_product_to_order).performClick();
        // The filter is a PopupWindow, read as the application's latest popup.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) filter.getContentView().findViewById(com.belromex.res.R.id.et_purchase_word)).setText("纽扣");
        filter.getContentView().findViewById(com.belromex.res.R.id.btn_search).performClick();
        // One search reloads every tab, so four GetMatNeed requests carrying the keyword are
        // expected.
        AppRun.waitUntil(() -> AppRun.server().received("IShop/GetMatNeed").stream().filter(c -> "纽扣".equals(c.get("keyword"))).count() == 4);
        // The requests have been received, but their answers still have to reach the lists before
        // the lists are read.
        settle();
        assertFalse(all(recommended).contains("求购全棉府绸面料"));
        assertTrue(all(recommended).contains("求购树脂纽扣"));
        assertEquals("纽扣", last("IShop/GetMatNeed").get("keyword"));
    }

    @Test
    @Config(qualifiers = "w480dp-h2400dp") // a tall screen: both offers are laid out
    public void aDemandOpensWithItsOffersAndTakesAnOfferOfOwnMaterials() {
        Fragment market = demandMarket(openMainScreen());
        RecyclerView fabric = list(market, 1);
        AppRun.waitUntil(() -> all(fabric).contains("求购全棉府绸面料"));
        // Tapping a row starts the detail with the demand's id in the needId extra. The detail
        // then loads its offers through IMatBiz/GetNeedOffer.
        fabric.getChildAt(0).performClick();
        Intent detail = app.nextStarted();
        assertEquals(PurchaseDetailMainActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(80001, detail.getIntExtra("needId", -1));
        Activity shown = app.show(detail);
        AppRun.waitUntil(() -> "求购全棉府绸面料".equals(text(shown, R.id.apd_tv_purchase_desc)));
        assertEquals("80001", last("IMatBiz/GetNeedOffer").get("need_id"));
        RecyclerView offers = shown.findViewById(R.id.apd_offer_recycler);
        AppRun.waitUntil(() -> all(offers).contains("现货充足，可寄样"));
        assertTrue(all(offers).contains("华美面料"));
        assertTrue(all(offers).contains("天丝棉斜纹布"));

        // an offer of own materials, as PurchaseOfferPriceActivity.start opens it for the demand
        PurchaseOfferPriceActivity.start(shown, 80001);
        Activity offer = app.show(app.nextStarted());
        // "添加产品" starts the goods picker for a result, with category_type 1.
        clickText(offer, "添加产品");
        ShadowActivity.IntentForResult pick = shadowOf(offer).getNextStartedActivityForResult();
        assertEquals(1, pick.intent.getIntExtra("category_type", 0));
        Activity picker = app.show(pick.intent);
        RecyclerView products = picker.findViewById(com.belromex.cgoods.R.id.impl_rv_product_list);
        AppRun.waitUntil(() -> all(products).contains("亚麻平纹布"));
        assertFalse(all(products).contains("天丝棉斜纹布"));
        // The product's row is selected in the picker, and impl_tv_send sets the picker's result.
        rowWith(products, "亚麻平纹布").performClick();
        picker.findViewById(com.belromex.cgoods.R.id.impl_tv_send).performClick();
        // The picker's result intent is handed to the offer screen's request by hand.
        shadowOf(offer).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        RecyclerView chosen = offer.findViewById(R.id.apop_recycler);
        AppRun.waitUntil(() -> all(chosen).contains("亚麻平纹布"));
        ((EditText) offer.findViewById(R.id.apop_et_offer_info)).setText("亚麻现货，三天发货");
        clickText(offer, "提交");
        // Submitting posts ISale/NeedOffer. The screen finishes after the answer, so waiting for
        // that means the request has been recorded.
        AppRun.waitUntil(offer::isFinishing);
        Map<String, String> sent = last("ISale/NeedOffer");
        assertEquals("80001", sent.get("need_id"));
        assertEquals("70004", sent.get("product_ids"));
        assertEquals("20001", sent.get("shop_id"));
        assertEquals("亚麻现货，三天发货", sent.get("offer_info"));

        // the demand now lists the new offer too
        Activity again = app.show(detail);
        RecyclerView all = again.findViewById(R.id.apd_offer_recycler);
        AppRun.waitUntil(() -> all(all).contains("亚麻现货，三天发货"));
        assertTrue(all(all).contains("锦绣布行"));
        assertTrue(all(all).contains("现货充足，可寄样"));
    }

    @Test
    public void aPublishedPlanListsInMyPlansOpensEditsAndDeletes() {
        // as the material market's top row ("需求", TopItemBinder) opens my plans
        ARouter.getInstance().build("/materialDemand/minePurchase").navigation(openMainScreen());
        Intent next = app.nextStarted();
        assertEquals(MinePurchaseActivity.class.getName(), next.getComponent().getClassName());
        MinePurchaseActivity mine = (MinePurchaseActivity) app.show(next);
        // My plans have asked for their first page before anything is tapped.
        AppRun.waitUntil(() -> !AppRun.server().received("IMatProduct/MyMatNeed").isEmpty());

        // publish one with a unit and a label
        clickText(mine, "发布采购");
        Activity publish = app.show(app.nextStarted());
        assertTrue(publish instanceof PublishPurchaseActivity);
        ((EditText) publish.findViewById(R.id.app_et_purchase_num)).setText("500");
        ((EditText) publish.findViewById(R.id.app_et_purchase_content)).setText("求购天丝面料");
        clickText(publish, "单位");
        // The unit dialog shows only after its units have loaded, which the dialog helper waits
        // for.
        RecyclerView units = dialog((FragmentActivity) publish).requireView().findViewById(com.belromex.res.R.id.fsld_rv_list);
        AppRun.waitUntil(() -> all(units).contains("公斤"));
        rowWith(units, "公斤").performClick();
        assertEquals("公斤", text(publish, R.id.app_tv_unit));
        clickText(publish, "添加标签");
        // The label is typed into the label dialog and confirmed, and the idle lets it reach the
        // form before publishing.
        View label = dialog((FragmentActivity) publish).requireView();
        ((EditText) label.findViewById(R.id.fill_ed_product_sku)).setText("可开票");
        label.findViewById(R.id.fill_btn_confirm).performClick();
        AppRun.idle();
        clickText(publish, "发布");
        AppRun.waitUntil(publish::isFinishing);
        Map<String, String> added = last("IMatProduct/AddMatNeed");
        assertEquals("10001", added.get("user_id"));
        // A new plan is posted with need_id "-1"; the edit later posts the plan's real id.
        assertEquals("-1", added.get("need_id"));
        assertEquals("500", added.get("need_num"));
        assertEquals("1", added.get("type_id"));
        assertEquals("2", added.get("unit_id"));
        assertEquals("可开票", added.get("need_labels"));

        // back on my plans, which reload their first page on resume
        mine.onRefresh((SmartRefreshLayout) mine.findViewById(R.id.amp_refresh));
        RecyclerView plans = mine.findViewById(R.id.amp_recyclerview);
        AppRun.waitUntil(() -> all(plans).contains("求购天丝面料"));
        assertFalse(all(plans).contains("求购全棉府绸面料"));
        assertEquals("10001", last("IMatProduct/MyMatNeed").get("user_id"));

        // the plan opens its detail
        plans.getChildAt(0).performClick();
        Intent detail = app.nextStarted();
        assertEquals(PurchaseDetailMainActivity.class.getName(), detail.getComponent().getClassName());
        String needId = String.valueOf(detail.getIntExtra("needId", -1));
        Activity shown = app.show(detail);
        AppRun.waitUntil(() -> "求购天丝面料".equals(text(shown, R.id.apd_tv_purchase_desc)));
        assertEquals(needId, last("IMatBiz/GetNeedOffer").get("need_id"));
        // The detail's price text starts with the quantity posted, 500.
        assertTrue(text(shown, R.id.apd_txt_product_price).startsWith("500"));

        // edit it
        choose(mine, plans, 0);
        Activity edit = app.show(app.nextStarted());
        EditText content = edit.findViewById(R.id.app_et_purchase_content);
        AppRun.waitUntil(() -> "求购天丝面料".equals(content.getText().toString()));
        assertEquals(needId, last("IMatProduct/NeedInfo").get("need_id"));
        content.setText("求购天丝斜纹布");
        clickText(edit, "发布");
        AppRun.waitUntil(edit::isFinishing);
        assertEquals(needId, last("IMatProduct/EditMatNeed").get("need_id"));
        mine.onRefresh((SmartRefreshLayout) mine.findViewById(R.id.amp_refresh));
        AppRun.waitUntil(() -> all(plans).contains("求购天丝斜纹布"));

        // delete it
        choose(mine, plans, 1);
        AppRun.waitUntil(() -> plans.getAdapter().getItemCount() == 0);
        assertEquals(needId, last("IMatProduct/DelMatNeed").get("need_id"));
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
        // A splash video screen may come first; its skip button moves on to the next screen.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // Any other screens started on the way are passed over until the main screen is reached.
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        return (SupplierMainActivity) app.show(next);
    }

    /** The demand tab's page by its route, shown as the main screen shows a tab (the material app's demand tab). */
    private static Fragment demandMarket(SupplierMainActivity main) {
        Fragment market = (Fragment) ARouter.getInstance().build("/materialDemand/homePage").navigation(main);
        assertTrue(market instanceof DemandMaterialFragment);
        main.getSupportFragmentManager().beginTransaction()
                .add(com.belromex.smain.R.id.asm_fl_content, market, "/materialDemand/homePage").commitNow();
        // each of the four tabs loads its first page
        AppRun.waitUntil(() -> AppRun.server().received("IShop/GetMatNeed").size() == 4);
        settle();
        return market;
    }

    /** Idles the main looper for half a second, so the answers to the calls received reach the screens. */
    private static void settle() {
        // The wait compares wall-clock time, so it lasts half a second however often waitUntil
        // polls.
        long until = System.currentTimeMillis() + 500;
        AppRun.waitUntil(() -> System.currentTimeMillis() > until);
    }

    /** The list of the market's tab at index (0 recommended, 1 fabric, 2 accessories, 3 props). */
    private static RecyclerView list(Fragment market, int index) {
        androidx.viewpager.widget.ViewPager pager = market.requireView().findViewById(R.id.fdm_viewpager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return page.requireView().findViewById(R.id.fdms_recycler);
    }

    /** A plan's action menu ("编辑", "删除"), then the choice at index. */
    private static void choose(FragmentActivity mine, RecyclerView plans, int index) {
        plans.getChildAt(0).findViewById(R.id.ipnl_iv_action).performClick();
        AppRun.idle();
        RecyclerView choices = dialog(mine).requireView().findViewById(com.belromex.res.R.id.cdf_rv_choice_list);
        AppRun.waitUntil(() -> choices.getChildCount() == 2);
        choices.getChildAt(index).performClick();
        AppRun.idle();
    }

    /** The dialog shown on the screen, waiting for it (the unit dialog shows once GetMatUnit has answered). */
    private static DialogFragment dialog(FragmentActivity activity) {
        DialogFragment[] dialog = new DialogFragment[1];
        AppRun.waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.isAdded() && !f.isRemoving()) dialog[0] = (DialogFragment) f;
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }

    /**
     * Unlike the product tests' last, this does not check that the path was called; an empty
     * record makes get throw an IndexOutOfBoundsException.
     */
    private static Map<String, String> last(String path) {
        List<Map<String, String>> calls = AppRun.server().received(path);
        return calls.get(calls.size() - 1);
    }

    /**
     * Returns the first recorded request, in received order, whose field equals the value, and
     * fails the test otherwise.
     */
    private static Map<String, String> withField(String path, String field, String value) {
        for (Map<String, String> call : AppRun.server().received(path)) {
            if (value.equals(call.get(field))) return call;
        }
        throw new AssertionError("no " + path + " with " + field + "=" + value);
    }

    /**
     * Clicks the matching TextView itself, with no climb to a parent that has a click listener.
     */
    private static void clickText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        view.performClick();
        AppRun.idle();
    }

    /**
     * Depth-first search in child order for the first TextView whose whole text equals the given
     * text, or null if none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Looks only at rows that are laid out, after idling the looper, and returns the first row
     * whose joined text contains the text.
     */
    private static View rowWith(RecyclerView list, String text) {
        AppRun.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (all(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The texts are joined with spaces, so a contains check can also match across two neighbouring
     * texts.
     */
    private static String all(View view) {
        return String.join(" ", texts(view));
    }

    /**
     * Collects the texts in pre-order, with a view's own text before its children's; a TextView
     * with no text is skipped.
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
