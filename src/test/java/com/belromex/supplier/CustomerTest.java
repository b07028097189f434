/*
 * Drives the customer manager screens under Robolectric, starting from a launch with a stored
 * supplier session. Each test checks both the rows the screens show and the request forms the
 * server recorded for each path. Tabs are found through their fragments' "customType" argument
 * rather than by position, and texts are gathered by walking the view tree, so the checks follow
 * content, not row order. The tests rely on the served data for shop 20001: customer 10002 starts
 * among the ordinary customers and customer 10004 among the members.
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.common.bean.CustomInfo;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.scustommananger.R;
import com.belromex.scustommananger.ui.CustomInfoActivity;
import com.belromex.scustommananger.ui.CustomSearchActivity;
import com.belromex.scustommananger.ui.SCustomManagerMainActivity;
import com.belromex.shome.ui.SupplierHomeFragment;
import com.belromex.slogisticsservermain.ui.EditShippingAddressActivity;
import com.belromex.smain.ui.SupplierMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Customers from the home dashboard: the two grade tabs with batch grade change and delete, the
 * picker the shipping address form opens, the search, and a customer's detail with its remark.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test drives its own AppRun.
     */
    private final AppRun app = new AppRun();

    @Test
    public void customersListUnderTheirGradesAndABatchUpgradeMovesThemAndADeleteRemovesThem() {
        Activity manager = openCustomerManager();
        // Grade 1 is the ordinary tab and grade 2 the member tab; both lists fill asynchronously,
        // hence the wait that follows.
        RecyclerView normal = list(manager, 1);
        RecyclerView vip = list(manager, 2);
        AppRun.waitUntil(() -> texts(normal).contains("王芳") && texts(vip).contains("李娜"));
        assertFalse(texts(normal).contains("李娜"));
        // The shop id is the "shopId" value that openMainScreen stores.
        assertEquals("20001", AppRun.server().received("IShop/ShopCustomer").get(0).get("shop_id"));
        // the ordinary tab pages on to page 2 before the change
        AppRun.loadMore(page(manager, 1).findViewById(R.id.fcl_srl_content));
        // Before page 2 is asked for, last() returns either an earlier form or an empty map, so
        // the condition stays false instead of throwing.
        AppRun.waitUntil(() -> "2".equals(last("IShop/ShopCustomer").get("currentpage")));

        // edit mode: tick 王芳 among the ordinary customers and upgrade
        manager.findViewById(R.id.scmm_txt_edit_list).performClick();
        // Idling runs the posted UI work, so the edit button's label has switched before it is
        // read.
        AppRun.idle();
        assertEquals("完成", ((TextView) manager.findViewById(R.id.scmm_txt_edit_list)).getText().toString());
        // In edit mode a row click ticks the row; outside edit mode the same click opens the
        // customer's detail, as the remark test shows.
        normal.getChildAt(0).performClick();
        page(manager, 1).findViewById(R.id.fcl_btn_change_state).performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("IShop/BatchVip").isEmpty());
        // customer_ids is a JSON array holding one object with a user_id for each ticked customer;
        // here that is only the first ordinary row.
        assertEquals("[{\"user_id\":10002}]", AppRun.server().received("IShop/BatchVip").get(0).get("customer_ids"));
        AppRun.waitUntil(() -> texts(vip).contains("王芳"));
        // after the change each tab reloads from its first page
        AppRun.waitUntil(() -> AppRun.server().received("IShop/ShopCustomer").stream()
                .skip(3).filter(f -> f.get("grade_id").equals("1")).anyMatch(f -> f.get("currentpage").equals("1")));

        // delete 李娜 among the members
        manager.findViewById(R.id.scmm_txt_edit_list).performClick();
        AppRun.idle();
        // After the upgrade the member list holds both customers in an order the test does not
        // fix, so the row is chosen by its text: 0 if the first row shows the customer to delete,
        // otherwise 1.
        int row = texts(vip.getChildAt(0)).contains("李娜") ? 0 : 1;
        vip.getChildAt(row).performClick();
        page(manager, 2).findViewById(R.id.fcl_txt_delete).performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("IShop/BatchDel").isEmpty());
        // Only customer 10004 was ticked, so only it is sent for deletion.
        assertEquals("[{\"user_id\":10004}]", AppRun.server().received("IShop/BatchDel").get(0).get("customer_ids"));
        AppRun.waitUntil(() -> !texts(vip).contains("李娜"));
        // The upgraded customer stays listed, which shows the delete removed a single row.
        assertTrue(texts(vip).contains("王芳"));
    }

    @Test
    public void theShippingAddressFormPicksACustomerFromTheList() {
        // Called only for the stored session and the launched app; the form itself is opened
        // directly by intent.
        openMainScreen();
        Intent formIntent = new Intent(RuntimeEnvironment.getApplication(), EditShippingAddressActivity.class)
                .putExtra("isEditMode", false).putExtra("role_type", 2).putExtra("isFromList", true);
        Activity form = app.show(formIntent);
        // Tapping the form's customer field starts the customer manager as a picker.
        form.findViewById(com.belromex.slogisticsservermain.R.id.aesa_txt_custom_name).performClick();
        Intent pick = app.nextStarted();
        assertEquals(SCustomManagerMainActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = app.show(pick);
        RecyclerView normal = list(picker, 1);
        AppRun.waitUntil(() -> texts(normal).contains("王芳"));
        // In the picker, a row click finishes the screen with a result instead of opening a
        // detail.
        normal.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(10002, ((CustomInfo) result.getSerializableExtra("customInfo")).getUserId());
        // Robolectric delivers no activity results by itself, so the picker's result is handed to
        // the form by hand, keyed by the intent that started the picker.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, result);
        AppRun.idle();
        // The field shows the name the form takes from the returned CustomInfo.
        assertEquals("芳芳", ((TextView) form.findViewById(com.belromex.slogisticsservermain.R.id.aesa_txt_custom_name)).getText().toString());
    }

    @Test
    public void theSearchFindsACustomerByName() {
        Activity manager = openCustomerManager();
        // The search icon on the manager starts the search screen.
        manager.findViewById(R.id.scmm_ib_search_data).performClick();
        Intent next = app.nextStarted();
        assertEquals(CustomSearchActivity.class.getName(), next.getComponent().getClassName());
        Activity search = app.show(next);
        RecyclerView rows = search.findViewById(R.id.rv_goods);
        // With no keyword yet, the search lists both customers.
        AppRun.waitUntil(() -> texts(rows).contains("王芳") && texts(rows).contains("李娜"));
        // the list pages on: the refresh layout's load-more listener asks for page 2
        AppRun.loadMore(search.findViewById(R.id.smart));
        AppRun.waitUntil(() -> "2".equals(last("IShop/ShopCustomer").get("currentpage")));

        ((EditText) search.findViewById(R.id.et_search)).setText("李");
        search.findViewById(R.id.tv_search).performClick();
        // The keyword typed into the field is sent with the ShopCustomer request.
        AppRun.waitUntil(() -> "李".equals(last("IShop/ShopCustomer").get("keyword")));
        // A new keyword restarts paging at page 1, even though page 2 was already loaded.
        assertEquals("1", last("IShop/ShopCustomer").get("currentpage"));
        // The filtered list drops every row that does not match the keyword.
        AppRun.waitUntil(() -> !texts(rows).contains("王芳"));
        assertTrue(texts(rows).contains("李娜"));
    }

    @Test
    public void aCustomersRemarkEditedInTheDetailShowsAgain() {
        Activity manager = openCustomerManager();
        RecyclerView normal = list(manager, 1);
        AppRun.waitUntil(() -> texts(normal).contains("王芳"));
        // Outside edit mode, the first ordinary row opens that customer's detail.
        normal.getChildAt(0).performClick();
        Intent next = app.nextStarted();
        assertEquals(CustomInfoActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity detail = (FragmentActivity) app.show(next);
        AppRun.waitUntil(() -> "王芳".equals(text(detail, R.id.aci_txt_name)));
        // The detail asks for customer 10002, the row that was clicked.
        assertEquals("10002", last("IShop/CustomerInfo").get("user_id"));
        // The type label matches the ordinary grade the customer was listed under.
        assertEquals("普通客户", text(detail, R.id.aci_txt_custom_type));

        detail.findViewById(R.id.aci_fl_custom_desc_content).performClick();
        // Idling commits the dialog fragment's transaction, so findFragmentByTag can see it.
        AppRun.idle();
        // requireView throws if the dialog has no view, which fails the test at this point.
        View dialog = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog")).requireView();
        ((EditText) dialog.findViewById(R.id.fecl_ed_custom_label_name)).setText("芳姐");
        ((EditText) dialog.findViewById(R.id.fecl_ed_custom_desc)).setText("每月进货两次");
        dialog.findViewById(R.id.fecl_btn_confirm).performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("IShop/EditCustomer").isEmpty());
        Map<String, String> edited = AppRun.server().received("IShop/EditCustomer").get(0);
        assertEquals("10002", edited.get("user_id"));
        // The label typed into the dialog is sent as show_name, and the detail then shows it as
        // the name.
        assertEquals("芳姐", edited.get("show_name"));
        AppRun.waitUntil(() -> "芳姐".equals(text(detail, R.id.aci_txt_name)));

        // opened again, the detail shows the remark the backend keeps
        Activity again = app.show(next);
        // app.show builds a second detail activity from the same intent, so what it shows comes
        // from its own request, not from the first screen's state.
        AppRun.waitUntil(() -> "每月进货两次".equals(text(again, R.id.aci_txt_custom_desc)));
        assertEquals("芳姐", text(again, R.id.aci_txt_name));
    }

    // ---- the way there ----

    /** From the launcher with a stored supplier session, the home dashboard's customer entry. */
    private Activity openCustomerManager() {
        SupplierMainActivity main = openMainScreen();
        // The home fragment is found by its route path, which serves as the fragment tag.
        SupplierHomeFragment home = (SupplierHomeFragment) main.getSupportFragmentManager().findFragmentByTag("/sHome/homeMain");
        // The entry is invoked only once getMainRuleInfo() stops returning null, meaning the
        // dashboard's data has arrived.
        AppRun.waitUntil(() -> home.getMainRuleInfo() != null);
        // The entry's click handler is called on a ProxyClick instance directly, with no view
        // involved.
        home.new ProxyClick().toCustomManager();
        Intent next = app.nextStarted();
        assertEquals(SCustomManagerMainActivity.class.getName(), next.getComponent().getClassName());
        return app.show(next);
    }

    /**
     * Stores user type 1, user 10001 and shop 20001 in MMKV, so the launcher goes on to the main
     * screen instead of the login screen. The listed permissions are granted up front, so no
     * permission request stands in the way.
     */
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
        // The splash video screen is skipped with its skip button only when it is the screen that
        // started.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // Any other started screens are passed over until the main screen's intent comes.
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        return (SupplierMainActivity) app.show(next);
    }

    /** The list of the tab whose fragment shows the given grade (1 ordinary, 2 members). */
    private static RecyclerView list(Activity manager, int grade) {
        return page(manager, grade).findViewById(R.id.fcl_rv_content);
    }

    /**
     * Returns the view of the first fragment whose "customType" argument equals the grade and
     * whose view exists. Fragments without arguments or without a view are passed over, and no
     * match fails the test.
     */
    private static View page(Activity manager, int grade) {
        for (Fragment f : ((FragmentActivity) manager).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("customType") == grade && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab for grade " + grade);
    }

    /**
     * Gives the most recent recorded form for the path, or an empty map when none has come yet, so
     * callers' get() returns null instead of throwing.
     */
    private static Map<String, String> last(String path) {
        List<Map<String, String>> got = AppRun.server().received(path);
        return got.isEmpty() ? Map.of() : got.get(got.size() - 1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Collects TextView texts depth first, a parent before its children. In a RecyclerView only
     * attached rows are children, so rows that are not laid out are not seen.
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
