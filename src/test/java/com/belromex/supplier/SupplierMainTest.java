/*
 * Drives the supplier app under Robolectric from launch to its main screen, then checks what the
 * screens show and what requests reach the server that AppRun records. Each test seeds a stored
 * session and permissions in openMainScreen. It then follows started screens by reading intents
 * from app.nextStarted and bringing each one up with app.show. Requests are read as maps of posted
 * fields from AppRun.server().received, and the tests look at the newest entry because the list
 * can hold earlier requests. Answers that arrive later are awaited with AppRun.waitUntil, and view
 * contents are read by walking the view tree with texts.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belromex.common.bean.ModuleAuthInfo;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.shome.R;
import com.belromex.shome.ui.SupplierHomeFragment;
import com.belromex.smain.ui.SupplierMainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The main screen a stored supplier session lands on, its home dashboard from the backend
 * stand-in, and the visitor list the dashboard opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierMainTest {
    /**
     * Each test gets its own AppRun for launching and following screens, while the recorded
     * requests are read through the static AppRun.server().
     */
    private final AppRun app = new AppRun();

    @Test
    public void aStoredSessionOpensTheMainScreenOnTheHomeTabAndReportsTheDevice() {
        // The count is taken before the launch, so the check below needs exactly one new device
        // report from this launch, whatever the list held already.
        int reports = AppRun.server().received("IHome/EditVersion").size();
        SupplierMainActivity main = openMainScreen();
        assertTrue(main.getSupportFragmentManager().findFragmentById(com.belromex.smain.R.id.asm_fl_content) instanceof SupplierHomeFragment);
        List<Map<String, String>> report = AppRun.server().received("IHome/EditVersion");
        assertEquals(reports + 1, report.size());
        // The report must carry the user id seeded in openMainScreen.
        assertEquals("10001", report.get(report.size() - 1).get("user_id"));
        // the message tab shows the conversation list, the mine tab the settings page
        TabLayout tabs = main.findViewById(com.belromex.smain.R.id.asm_tab_layout);
        // Exactly three tabs: home, messages and mine. Tab 1 must host the fragment added under
        // the route tag /IMModule/conversationList.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        // Drained so that fragment work posted by the tab selection has run before the fragments
        // are looked up.
        AppRun.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("/IMModule/conversationList") instanceof com.belromex.im.ui.IMMainFragment);
        // The home fragment is still found by its tag but is hidden while another tab is shown.
        assertFalse(home(main).isVisible());
        tabs.getTabAt(2).select();
        AppRun.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("/sProfile/profileMain") instanceof com.belromex.sprofile.ui.SupplierProfileSettingFragment);
        tabs.getTabAt(0).select();
        AppRun.idle();
        // Back on tab 0, the fragment tagged /sHome/homeMain is visible again.
        assertTrue(home(main).isVisible());
    }

    @Test
    public void theHomeDashboardShowsTheStoreDataAndAMenuOpensItsScreenWithItsRules() throws Exception {
        SupplierMainActivity main = openMainScreen();
        // The dashboard fills in only when the shop statistics answer arrives, so the product
        // count text is polled until it reads 128 before its comparison text is checked.
        AppRun.waitUntil(() -> "128".equals(text(main, R.id.fssh_txt_public_product_num)));
        assertEquals("较昨日+3", text(main, R.id.fssh_txt_public_product_compare));
        List<Map<String, String>> stats = AppRun.server().received("IShop/ShopStat");
        // The statistics request must be for the shop seeded in openMainScreen.
        assertEquals("20001", stats.get(stats.size() - 1).get("shop_id"));
        AppRun.waitUntil(() -> texts(main.findViewById(R.id.fssh_rv_hot_list)).contains("全棉府绸"));
        // the notices come with their own answer, in any order with the hot list
        AppRun.waitUntil(() -> texts(main.findViewById(R.id.fssh_mv_demand_content)).contains("国庆期间市场营业时间调整"));
        AppRun.waitUntil(() -> texts(main.findViewById(R.id.fssh_mv_alleged_note_content)).contains("您有一笔采购需求待报价"));
        // pages counts the adapter items of each banner's inner ViewPager2: two store pictures are
        // expected, and one page on the store banner.
        AppRun.waitUntil(() -> pages(main, R.id.fssh_vp_store_pic) == 2);
        assertEquals(1, pages(main, R.id.fssh_banner_store));
        // Menu entries pass the home fragment's rule info to the screen they open, so the click
        // waits until that info has loaded.
        AppRun.waitUntil(() -> home(main).getMainRuleInfo() != null);

        menuItem(main, "商品管理").performClick();
        Intent hub = app.nextStarted();
        assertEquals("com.belromex.smanagerproduct.ui.SManagerProductActivity", hub.getComponent().getClassName());
        // The product screen gets its sub-module rights as a Serializable extra named ruleInfo,
        // and publishing must carry isAuth 1 as in the answer.
        ModuleAuthInfo.ProductMag.SubModule rules = (ModuleAuthInfo.ProductMag.SubModule) hub.getSerializableExtra("ruleInfo");
        assertEquals(1, rules.getPublishProduct().isAuth());
    }

    @Test
    public void theVisitorRowOpensTheVisitorListWithAChatPerVisitor() {
        SupplierMainActivity main = openMainScreen();
        // The visitor row fills from a later answer, so it is awaited before it is tapped.
        AppRun.waitUntil(() -> texts(main.findViewById(R.id.mv_visitor)).contains("李娜"));
        main.findViewById(R.id.ll_visitor).performClick();
        Intent next = app.nextStarted();
        assertEquals("com.belromex.shome.ui.VisitorListActivity", next.getComponent().getClassName());
        // The visitor list is brought up from the started intent so that its own requests and rows
        // can be checked.
        Activity visitors = app.show(next);
        AppRun.waitUntil(() -> texts(visitors.findViewById(com.belromex.res.R.id.rv_list)).contains("强盛制衣"));
        assertTrue(texts(visitors.getWindow().getDecorView()).contains("实时访客"));
        // The visitor list asks for the seeded shop and starts at page 1.
        List<Map<String, String>> asked = AppRun.server().received("IShop/TodayView");
        assertEquals("20001", asked.get(asked.size() - 1).get("shop_id"));
        assertEquals("1", asked.get(asked.size() - 1).get("currentpage"));
        RecyclerView list = visitors.findViewById(com.belromex.res.R.id.rv_list);
        // Each visitor row has its own chat icon; the first row's icon must start the chat screen.
        list.getChildAt(0).findViewById(R.id.iv_chat).performClick();
        assertEquals("com.belromex.im.ui.IMChatActivity", app.nextStarted().getComponent().getClassName());
    }

    // ---- the way there, and what the screens show ----

    /** From the launcher with a stored supplier session and the permissions the main screen asks for. */
    private SupplierMainActivity openMainScreen() {
        // Seeds the stored supplier session; the later checks expect user 10001 and shop 20001 in
        // the requests.
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        // Granted before launch so that the main screen's permission requests do not stop the
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        app.launch();
        Intent next = app.nextStarted();
        // A splash video screen may come first; tapping its skip text moves on to the next started
        // screen.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // Any screens started on the way are passed over by reading started intents until the main
        // activity's intent comes.
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        return (SupplierMainActivity) app.show(next);
    }

    /**
     * Looks the home fragment up by its route tag; the result is null if no fragment with that tag
     * is in the manager.
     */
    private static SupplierHomeFragment home(SupplierMainActivity main) {
        return (SupplierHomeFragment) main.getSupportFragmentManager().findFragmentByTag("/sHome/homeMain");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * banner is the id of a view that contains a ViewPager2 with id vp_main, and that pager's
     * adapter item count is taken as the number of pages.
     */
    private static int pages(Activity activity, int banner) {
        return ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(banner).findViewById(R.id.vp_main)).getAdapter().getItemCount();
    }

    /**
     * Only menu rows that are laid out as children are searched, so an entry that is not laid out
     * is not found and fails the test with its title named.
     */
    private static View menuItem(Activity activity, String title) {
        RecyclerView menu = activity.findViewById(R.id.fssh_menu_recycler);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(title)) return menu.getChildAt(i);
        }
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Collects the text of every TextView in the subtree, parent before children, with buttons
     * included because they extend TextView. A view without text yields an empty list.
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
