/*
 * Drives team management end to end under Robolectric. openHub seeds a supplier session, follows
 * the launch to the main screen and taps the home menu's team entry, and each test then moves
 * through the hub, a list, an editor and back. Screens are brought up with app.show on intents
 * taken from app.nextStarted. The list's intent is kept and shown again after each save, so the
 * reload reflects what the server now answers. Posted fields are checked through last, which
 * returns the newest recorded request for a path, and views are found by their visible text.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belromex.common.utils.MmkvHelper;
import com.belromex.shome.ui.SupplierHomeFragment;
import com.belromex.smain.ui.SupplierMainActivity;
import com.belromex.steammanager.R;
import com.belromex.steammanager.ui.SAddMemberActivity;
import com.belromex.steammanager.ui.SAuthManagerActivity;
import com.belromex.steammanager.ui.SEditRoleActivity;
import com.belromex.steammanager.ui.SMemberListActivity;
import com.belromex.steammanager.ui.STeamManagerMainActivity;
import com.belromex.steammanager.ui.TeamMemberStateDataActivity;
import com.belromex.steammanager.ui.TeamMemberStateDataDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Team management from the home menu "我的团队": the hub, members and their roles, roles and their
 * rights, and the members' statistics with each member's customers.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamManagementTest {
    /**
     * Each test gets its own AppRun for launching and following screens, while recorded requests
     * are read through the static AppRun.server().
     */
    private final AppRun app = new AppRun();

    @Test
    public void theHubOpensFromTheHomeMenuWithItsBannerAndPassesItsRightsOn() {
        Activity hub = openHub();
        // The hub asks for adverts of type 4 for the seeded user.
        assertEquals("4", last("IHome/ShopAdvert2").get("type_id"));
        assertEquals("10001", last("IHome/ShopAdvert2").get("user_id"));
        // one advert of type 4 in the stand-in: one page
        AppRun.waitUntil(() -> ((ViewPager2) hub.findViewById(R.id.stmm_vp_store_pic).findViewById(R.id.vp_main)).getAdapter().getItemCount() == 1);
        byText(hub, "成员管理").performClick();
        Intent members = app.nextStarted();
        assertEquals(SMemberListActivity.class.getName(), members.getComponent().getClassName());
        // The hub passes its rights on as the ruleInfo extra; only the extra's presence is checked
        // here.
        assertNotNull(members.getSerializableExtra("ruleInfo"));
    }

    @Test
    public void aMemberIsAddedWithARoleListedEditedAndDeleted() {
        Activity hub = openHub();
        byText(hub, "成员管理").performClick();
        // The list intent is kept so that the same list can be shown afresh after each add, edit
        // and delete.
        Intent open = app.nextStarted();
        Activity list = app.show(open);
        RecyclerView rows = list.findViewById(R.id.sml_rv_member_list);
        AppRun.waitUntil(() -> texts(rows).contains("刘洋"));
        // The member list request is keyed by admin_id, which is the seeded user id.
        assertEquals("10001", last("IRole/GetUserList").get("admin_id"));

        byText(list, "添加成员").performClick();
        FragmentActivity add = (FragmentActivity) app.show(app.nextStarted());
        // an empty name is refused before anything is posted
        ((EditText) add.findViewById(R.id.sdm_ed_phone)).setText("13800000007");
        byText(add, "保存").performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.server().received("IRole/AddUser").isEmpty());

        ((EditText) add.findViewById(R.id.sdm_ed_name)).setText("赵敏");
        ((EditText) add.findViewById(R.id.sdm_ed_pwd)).setText("654321");
        // Tapping the role field adds a picker dialog fragment tagged dialog that fills from
        // GetRoleList, so both the fragment and its row are awaited.
        add.findViewById(R.id.sdm_txt_role_name).performClick();
        AppRun.waitUntil(() -> add.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment roles = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("dialog");
        AppRun.waitUntil(() -> roles.getView() != null && texts(roles.requireView()).contains("店长"));
        assertEquals("20001", last("IRole/GetRoleList").get("shop_id"));
        rowsWithText(roles.requireView().findViewById(R.id.rild_rv_role_list), "店长").get(0).performClick();
        AppRun.idle();
        assertEquals("店长", ((TextView) add.findViewById(R.id.sdm_txt_role_name)).getText().toString());
        byText(add, "保存").performClick();
        // The add screen finishing is taken as the sign that the save went through, before the
        // posted fields are read.
        AppRun.waitUntil(add::isFinishing);
        Map<String, String> added = last("IRole/AddUser");
        assertEquals("赵敏", added.get("real_name"));
        // 601 is the id the role list answer carries for the picked role, and the password goes
        // out as typed.
        assertEquals("601", added.get("role_id"));
        assertEquals("654321", added.get("password"));

        // The kept list intent is shown again so that the new member is loaded from the server's
        // new answer.
        Activity again = app.show(open);
        RecyclerView listed = again.findViewById(R.id.sml_rv_member_list);
        AppRun.waitUntil(() -> texts(listed).contains("赵敏"));
        View row = rowsWithText(listed, "赵敏").get(0);
        assertTrue(texts(row).contains("店长"));
        row.performClick();
        Intent edit = app.nextStarted();
        // A row click reopens SAddMemberActivity in edit mode. It is built with its own controller
        // here so that it can be recreated.
        assertTrue(edit.getBooleanExtra("isEditMode", false));
        ActivityController<SAddMemberActivity> editing = Robolectric.buildActivity(SAddMemberActivity.class, edit).setup();
        // the role sheet, open when the screen is turned, is there once and still picks a role
        editing.get().findViewById(R.id.sdm_txt_role_name).performClick();
        AppRun.waitUntil(() -> editing.get().getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // recreate destroys the activity and rebuilds it from saved state, as when the screen is
        // turned. The restored picker must be the only one, and it must still deliver its pick.
        editing.recreate();
        AppRun.idle();
        FragmentActivity editor = editing.get();
        List<DialogFragment> sheets = new ArrayList<>();
        // Only dialogs that are attached and not being removed are counted, so a sheet already on
        // its way out does not count.
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded() && !f.isRemoving()) sheets.add((DialogFragment) f);
        }
        assertEquals(1, sheets.size());
        AppRun.waitUntil(() -> sheets.get(0).getView() != null && texts(sheets.get(0).requireView()).contains("店长"));
        rowsWithText(sheets.get(0).requireView().findViewById(R.id.rild_rv_role_list), "店长").get(0).performClick();
        AppRun.idle();
        // The pick closes the restored sheet and is written to the new activity's field, not to
        // the destroyed one's.
        assertFalse(sheets.get(0).isAdded());
        assertEquals("店长", ((TextView) editor.findViewById(R.id.sdm_txt_role_name)).getText().toString());
        assertEquals("编辑成员", ((TextView) editor.findViewById(R.id.sdm_txt_title)).getText().toString());
        // The phone entered in the add step is shown again in edit mode.
        assertEquals("13800000007", ((EditText) editor.findViewById(R.id.sdm_ed_phone)).getText().toString());
        ((EditText) editor.findViewById(R.id.sdm_ed_name)).setText("赵敏敏");
        byText(editor, "保存").performClick();
        AppRun.waitUntil(editor::isFinishing);
        Map<String, String> edited = last("IRole/EditUser");
        // The edit posts the same mobile number as the add and keeps the picked role.
        assertEquals(added.get("mobile"), edited.get("mobile"));
        assertEquals("601", edited.get("role_id"));

        Activity third = app.show(open);
        RecyclerView renamed = third.findViewById(R.id.sml_rv_member_list);
        AppRun.waitUntil(() -> texts(renamed).contains("赵敏敏"));
        rowsWithText(renamed, "赵敏敏").get(0).performClick();
        Activity deleter = app.show(app.nextStarted());
        byText(deleter, "删除").performClick();
        AppRun.waitUntil(deleter::isFinishing);
        // Deleting from the edit screen posts the same user_id that the edit posted.
        assertEquals(edited.get("user_id"), last("IRole/DelUser").get("user_id"));
        Activity last = app.show(open);
        RecyclerView left = last.findViewById(R.id.sml_rv_member_list);
        // A member known to stay is awaited before the absence check, so an empty list that is
        // still loading cannot pass.
        AppRun.waitUntil(() -> texts(left).contains("刘洋"));
        assertFalse(texts(left).contains("赵敏敏"));
    }

    @Test
    public void aRoleCreatedWithSomeRightsListsEditsWithThoseRightsAndIsDeleted() {
        Activity hub = openHub();
        byText(hub, "权限管理").performClick();
        Intent open = app.nextStarted();
        assertEquals(SAuthManagerActivity.class.getName(), open.getComponent().getClassName());
        Activity roles = app.show(open);
        RecyclerView list = roles.findViewById(R.id.sam_rv_role_list);
        AppRun.waitUntil(() -> texts(list).contains("店长"));

        byText(roles, "添加角色").performClick();
        Activity create = app.show(app.nextStarted());
        RecyclerView tree = create.findViewById(R.id.ser_rv_auth_fun_list);
        // The rights tree fills from an answer, so one of its rows is awaited before switches are
        // used.
        AppRun.waitUntil(() -> texts(tree).contains("发布商品"));
        ((EditText) create.findViewById(R.id.ser_ed_role_name)).setText("客服");
        // switching a right on, as a finger does, also switches its module on
        press(rowsWithText(tree, "发布商品").get(0).findViewById(R.id.sw_on_off));
        byText(create, "保存").performClick();
        AppRun.waitUntil(create::isFinishing);
        Map<String, String> saved = last("IRole/AddRole");
        assertEquals("客服", saved.get("role_name"));
        assertEquals("20001", saved.get("shop_id"));
        String rights = saved.get("auth_list");
        // auth_list is posted as JSON text, and three entries are matched by their exact text, so
        // any change of key order or spacing fails the match. The list itself is the failure
        // message.
        assertTrue(rights, rights.contains("{\"is_auth\":1,\"module_id\":71}"));
        assertTrue(rights, rights.contains("{\"is_auth\":1,\"module_id\":711}"));
        assertTrue(rights, rights.contains("{\"is_auth\":0,\"module_id\":712}"));

        Activity again = app.show(open);
        RecyclerView listed = again.findViewById(R.id.sam_rv_role_list);
        AppRun.waitUntil(() -> texts(listed).contains("客服"));
        rowsWithText(listed, "客服").get(0).performClick();
        Intent edit = app.nextStarted();
        assertEquals(SEditRoleActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = app.show(edit);
        RecyclerView rightsTree = editor.findViewById(R.id.ser_rv_auth_fun_list);
        AppRun.waitUntil(() -> texts(rightsTree).contains("发布商品"));
        // The roleId extra from the list row must reach the GeRoleAuth request as role_id; the
        // default of -1 would not match any saved role.
        assertEquals(String.valueOf(edit.getIntExtra("roleId", -1)), last("IRole/GeRoleAuth").get("role_id"));
        // The switches must show the rights that were saved when the role was created.
        assertTrue(switchOf(rightsTree, "发布商品").isChecked());
        assertFalse(switchOf(rightsTree, "下架商品").isChecked());
        assertEquals("客服", ((EditText) editor.findViewById(R.id.ser_ed_role_name)).getText().toString());
        ((EditText) editor.findViewById(R.id.ser_ed_role_name)).setText("售后客服");
        // The one switch turned on in the edit is expected to post 712 with is_auth 1.
        press(switchOf(rightsTree, "下架商品"));
        byText(editor, "保存").performClick();
        AppRun.waitUntil(editor::isFinishing);
        Map<String, String> edited = last("IRole/EditRole");
        assertEquals(String.valueOf(edit.getIntExtra("roleId", -1)), edited.get("role_id"));
        assertEquals("售后客服", edited.get("role_name"));
        assertTrue(edited.get("auth_list").contains("{\"is_auth\":1,\"module_id\":712}"));

        Activity third = app.show(open);
        RecyclerView renamed = third.findViewById(R.id.sam_rv_role_list);
        AppRun.waitUntil(() -> texts(renamed).contains("售后客服"));
        // texts compares whole strings, so the new name 售后客服 does not count as the old name 客服.
        assertFalse(texts(renamed).contains("客服"));
        rowsWithText(renamed, "售后客服").get(0).performClick();
        Activity deleter = app.show(app.nextStarted());
        byText(deleter, "删除").performClick();
        AppRun.waitUntil(deleter::isFinishing);
        assertEquals(edited.get("role_id"), last("IRole/DelRole").get("role_id"));
        Activity last = app.show(open);
        RecyclerView left = last.findViewById(R.id.sam_rv_role_list);
        AppRun.waitUntil(() -> texts(left).contains("店长"));
        assertFalse(texts(left).contains("售后客服"));
    }

    @Test
    public void statisticsListTheMembersFiguresAndAMembersCustomersPerPeriod() {
        Activity hub = openHub();
        byText(hub, "数据统计").performClick();
        Intent open = app.nextStarted();
        assertEquals(TeamMemberStateDataActivity.class.getName(), open.getComponent().getClassName());
        Activity stats = app.show(open);
        RecyclerView list = stats.findViewById(R.id.atmsd_rv_data_list);
        AppRun.waitUntil(() -> texts(list).contains("陈静"));
        // The statistics request is keyed by admin_id, the seeded user.
        assertEquals("10001", last("ishow/ImStatInfo").get("admin_id"));
        View row = rowsWithText(list, "刘洋").get(0);
        // containsAll ignores order, so only the presence of the role and the three figures in the
        // row is checked, not which field holds which number.
        assertTrue(texts(row).containsAll(List.of("店长", "3", "12", "86")));

        row.performClick();
        Intent detail = app.nextStarted();
        assertEquals(TeamMemberStateDataDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity member = app.show(detail);
        // The detail screen shows the total from the row it was opened from.
        assertEquals("86", ((TextView) member.findViewById(R.id.itmsdv_txt_total)).getText().toString());
        RecyclerView customers = member.findViewById(R.id.atmsdd_rv_custom_list);
        AppRun.waitUntil(() -> texts(customers).contains("王芳"));
        Map<String, String> asked = last("ishow/ImCustomerInfo");
        assertEquals("10005", asked.get("user_id"));
        // The detail opens on period type 0 for the tapped member, so a customer expected only in
        // the 7-day period must be absent.
        assertEquals("0", asked.get("type_id"));
        assertFalse(texts(customers).contains("阿强"));
        // RadioGroup.check tells its listener twice, so today's customers are asked for twice: the
        // period changes once both answers are in, or a late one would replace the new period's list
        LiveData<?> firstPages = ((TeamMemberStateDataDetailActivity) member).mViewModel().getTeamCustomerInfoLiveData();
        // The comparison holds once the live data has been given as many values as there are
        // recorded ImCustomerInfo requests.
        AppRun.waitUntil(() -> answers(firstPages) == AppRun.server().received("ishow/ImCustomerInfo").size());

        // The 7-day button sends a new request with type_id 2, and its customers replace the list.
        member.findViewById(R.id.atmsdd_rb_recent_7_day).performClick();
        AppRun.waitUntil(() -> texts(customers).contains("阿强"));
        assertEquals("2", last("ishow/ImCustomerInfo").get("type_id"));
    }

    /** How many values the live data has been given (LiveData counts them from -1). */
    private static int answers(LiveData<?> data) {
        try {
            // getVersion is not public in LiveData, so it is looked up and opened by reflection.
            // The version starts at -1, so after two values it is 1 and this returns 2.
            Method version = LiveData.class.getDeclaredMethod("getVersion");
            version.setAccessible(true);
            return (int) version.invoke(data) + 1;
        } catch (ReflectiveOperationException e) {
            // If the method cannot be found or called, the test fails with IllegalStateException
            // instead of comparing a wrong count.
            throw new IllegalStateException(e);
        }
    }

    // ---- the way there ----

    /** From the launcher with a stored supplier session to the home menu's "我的团队". */
    private Activity openHub() {
        // Seeds the stored supplier session; the tests expect user 10001 and shop 20001 in what is
        // posted.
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
        // A splash video screen may come first; tapping its skip text moves on.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // Any screens started on the way are passed over until the main activity's intent comes.
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        SupplierMainActivity main = (SupplierMainActivity) app.show(next);
        SupplierHomeFragment home = (SupplierHomeFragment) main.getSupportFragmentManager().findFragmentByTag("/sHome/homeMain");
        // Menu entries pass the home fragment's rule info to the screen they open, so that info is
        // awaited first. The team row is awaited next because the menu can fill in later.
        AppRun.waitUntil(() -> home.getMainRuleInfo() != null);
        RecyclerView menu = main.findViewById(com.belromex.shome.R.id.fssh_menu_recycler);
        AppRun.waitUntil(() -> !rowsWithText(menu, "我的团队").isEmpty());
        rowsWithText(menu, "我的团队").get(0).performClick();
        Intent hub = app.nextStarted();
        assertEquals(STeamManagerMainActivity.class.getName(), hub.getComponent().getClassName());
        return app.show(hub);
    }

    /** A tap on a switch: pressed while it toggles, as under a finger. */
    private static void press(View view) {
        // isPressed is true during the click, so code that tells a user's tap from a change made
        // in code by the pressed state treats this as a tap. The idle then lets posted updates
        // run.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        AppRun.idle();
    }

    private static CompoundButton switchOf(RecyclerView tree, String title) {
        // The switch is taken from the first laid-out row with that title; no such row gives an
        // index error.
        return rowsWithText(tree, title).get(0).findViewById(R.id.sw_on_off);
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> all = AppRun.server().received(path);
        // Fails with the path in the message when nothing was recorded for it, rather than with an
        // index error.
        assertFalse(path + " was not called", all.isEmpty());
        return all.get(all.size() - 1);
    }

    // ---- what the screens show ----

    private static List<View> rowsWithText(RecyclerView list, String text) {
        // Only laid-out children are checked. A row matches when any TextView in it has exactly
        // this text, so several rows may match and callers take the first.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static View byText(Activity activity, String text) {
        // Searches from the decor view, so views anywhere in the window are found, including the
        // title bar.
        View hit = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, hit);
        return hit;
    }

    private static View withText(View view, String text) {
        // The search goes parent before children, the first match wins, and a match needs equal
        // text, so 保存 does not match a longer label.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = withText(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects the text of every TextView in the subtree, parent before children; a view
        // without text yields an empty list.
        if (view instanceof TextView && ((TextView) view).getText() != null) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
