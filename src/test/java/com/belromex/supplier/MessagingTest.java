/*
 * Drives the IM side of the supplier app under Robolectric: the main screen's message tab, chats
 * opened through the /IMModule/chatView route, the chat's "+" panel, the notice screens, a store
 * card and the report screen. Every test stores a supplier session through session (userId 10001,
 * shopId 20001), either directly or through openMainScreen. The first test walks from the launcher
 * to the main screen; the others launch the app and start their screen directly by route or
 * Intent. Steps click views, answer the pickers the chat starts with receiveResult or
 * callOnActivityResult, and check the screens' texts and the requests AppRun.server() recorded.
 * Messages are seeded into, and read back from, the IM SDK's ConversationManagerKit and
 * V2TIMManager.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.im.R;
import com.belromex.im.ui.IMChatActivity;
import com.belromex.im.ui.IMMainFragment;
import com.belromex.smain.ui.SupplierMainActivity;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Messaging: the main screen's message tab (notice categories and conversations), a chat with a
 * buyer opened from a product, its "+" panel (product card, picture, transfer), and the notices.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * One AppRun per test instance: it launches the app, hands out the intents started since, and
     * shows them as activities.
     */
    private final AppRun app = new AppRun();

    @Test
    public void theMessageTabListsTheNoticeCategoriesAndTheConversationsWhichPinAndDelete() {
        SupplierMainActivity main = openMainScreen();
        // a buyer's message reaches this machine's IM store
        ConversationManagerKit.getInstance().addMessage("10002", "王芳", MessageInfoUtil.buildTextMessage("在吗"));
        TabLayout tabs = main.findViewById(com.belromex.smain.R.id.asm_tab_layout);
        // Tab 1 is the message tab; idle lets the fragment transaction run so the fragment can be
        // found by its route tag.
        tabs.getTabAt(1).select();
        AppRun.idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("/IMModule/conversationList");
        assertTrue(tab instanceof IMMainFragment);
        View page = tab.requireView();
        // The notice categories come from ShopNoteStat, so the test waits for a category title
        // before checking the request.
        AppRun.waitUntil(() -> texts(page.findViewById(R.id.imm_recycler_view)).contains("系统通知"));
        assertTrue(texts(page.findViewById(R.id.imm_recycler_view)).contains("活动通知"));
        assertEquals("10001", last(AppRun.server().received("IChat/ShopNoteStat")).get("user_id"));
        ConversationLayout conversations = page.findViewById(R.id.imm_conversation_layout);
        // A conversation row shows the name and the last message in one TextView, joined by a
        // newline.
        assertTrue(texts(conversations).contains("王芳\n在吗"));

        // pin it from its pop menu, then delete it
        popMenuItem(conversations, 0, 0);
        // Entry 0 of the long-press menu pins, so the kit's first conversation is marked top.
        assertTrue(ConversationManagerKit.getInstance().getConversations().get(0).isTop());
        // Entry 1 deletes; with the only conversation gone, the kit's list is empty and the row is
        // no longer drawn.
        popMenuItem(conversations, 0, 1);
        assertTrue(ConversationManagerKit.getInstance().getConversations().isEmpty());
        assertFalse(texts(conversations).contains("王芳\n在吗"));

        // a notice category opens its notices
        RecyclerView notices = page.findViewById(R.id.imm_recycler_view);
        // Row 0 of the category list opens the system notices.
        notices.getChildAt(0).performClick();
        assertEquals("com.belromex.im.ui.NoticeSystemActivity", app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aChatOpenedFromAProductShowsItsCardSendsTextAndUpgradesTheBuyerToVip() {
        session();
        Activity from = app.launch();
        ChatInfo info = new ChatInfo();
        // The chat screen reads this ChatInfo from the chatInfo extra; its id is the buyer's user
        // id.
        info.setType(1);
        info.setId("10002");
        info.setChatName("王芳");
        // The product id rides along as an int extra next to the ChatInfo.
        ARouter.getInstance().build("/IMModule/chatView").withSerializable("chatInfo", info)
                .withInt("productId", 60001).navigation(from);
        IMChatActivity chat = (IMChatActivity) app.show(app.nextStarted());
        // Opening the chat asks CustomerInfo for the buyer and GetProBrief for the product, both
        // ids sent as strings.
        assertEquals("10002", last(AppRun.server().received("IShop/CustomerInfo")).get("user_id"));
        assertEquals("60001", last(AppRun.server().received("IProduct/GetProBrief")).get("product_id"));
        // Waits until the product card area is visible before reading its title.
        AppRun.waitUntil(() -> chat.findViewById(R.id.imc_cl_product_info_content).getVisibility() == View.VISIBLE);
        assertEquals("纯棉T恤", ((TextView) chat.findViewById(R.id.imc_txt_prioduct_title)).getText().toString());

        ChatLayout chatLayout = chat.findViewById(R.id.imc_chat_layout);
        chatLayout.getInputLayout().getInputText().setText("这款有现货");
        // Idle runs the send so the new text is drawn in the message list.
        chatLayout.getInputLayout().getSendButton().performClick();
        AppRun.idle();
        assertTrue(texts(chatLayout.getMessageLayout()).contains("这款有现货"));

        // "+" panel: 会员设置, confirmed
        RecyclerView functions = morePanel(chat, chatLayout);
        // 会员设置 asks first in an AlertDialog; only its positive button sends the request.
        itemWith(functions, "会员设置").performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The success text appears as a message in the chat once Setuservip has answered.
        AppRun.waitUntil(() -> texts(chatLayout.getMessageLayout()).contains("您已成功升级为本店至尊客户，可享受至尊商品浏览权限！"));
        Map<String, String> vip = last(AppRun.server().received("IShop/Setuservip"));
        assertEquals("10002", vip.get("user_id"));
        // The shop is the stored shopId, not one carried by the chat.
        assertEquals("20001", vip.get("shop_id"));
    }

    @Test
    public void theChatsMorePanelSendsAProductCardAPictureAndATransferToATeamMember() throws Exception {
        session();
        Activity from = app.launch();
        ChatInfo info = new ChatInfo();
        info.setType(1);
        info.setId("10002");
        info.setChatName("王芳");
        // No productId here, so the chat starts without a product card.
        ARouter.getInstance().build("/IMModule/chatView").withSerializable("chatInfo", info).navigation(from);
        IMChatActivity chat = (IMChatActivity) app.show(app.nextStarted());
        // Waits for the buyer's customer record before the panel is opened.
        AppRun.waitUntil(() -> chat.getHasUserInfo());
        ChatLayout chatLayout = chat.findViewById(R.id.imc_chat_layout);
        RecyclerView functions = morePanel(chat, chatLayout);

        // 商品: the picker starts; its result as ChoiceGoodsProductListActivity gives it
        itemWith(functions, "商品").performClick();
        // 商品 starts the goods picker, named by string since its class is not imported.
        assertEquals("com.belromex.cgoods.ui.ChoiceGoodsProductListActivity", app.nextStarted().getComponent().getClassName());
        // productInfo holds a JSON array string of the picked products, here one with id 60001.
        Intent picked = new Intent().putExtra("productInfo", "[{\"product_id\":60001,\"product_title\":\"纯棉T恤\",\"sell_price\":\"39.00\"}]");
        // The picker Intent is not kept, so the result goes straight to onActivityResult with the
        // chat's own request code.
        shadowOf(chat).callOnActivityResult(chat.getREQUEST_GET_PRODUCT(), Activity.RESULT_OK, picked);
        AppRun.idle();

        // 相册: a picture picked in the gallery
        itemWith(functions, "相册").performClick();
        Intent gallery = app.nextStarted();
        File png = File.createTempFile("photo", ".png");
        // A real 40x30 RGB PNG, so the picture message has a readable image file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // Path and real path are the same file, which later must come back as the image message's
        // path.
        media.setRealPath(png.getPath());
        media.setMimeType("image/png");
        // Answers the gallery Intent taken above with a one-item picked list.
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        AppRun.idle();

        // 转接: the shop's customer service, one picked
        itemWith(functions, "转接").performClick();
        Intent choose = app.nextStarted();
        Activity members = app.show(choose);
        RecyclerView list = members.findViewById(R.id.actm_rv_teammember_list);
        AppRun.waitUntil(() -> texts(list).contains("刘洋"));
        // The customer-service list is asked for with the stored user as admin_id.
        assertEquals("10001", last(AppRun.server().received("IRole/GetKefu")).get("admin_id"));
        // Picking row 0 sets the members screen's result and finishes it.
        list.getChildAt(0).performClick();
        assertTrue(members.isFinishing());
        // The result is carried back by hand: the shadow's result Intent answers the chat's choose
        // request.
        shadowOf(chat).receiveResult(choose, Activity.RESULT_OK, shadowOf(members).getResultIntent());
        AppRun.idle();

        List<String> shown = texts(chatLayout.getMessageLayout());
        // The message list is printed on failure to show what was drawn instead.
        assertTrue(shown.toString(), shown.contains("纯棉T恤"));
        assertTrue(shown.contains("[图片]"));
        assertTrue(shown.contains("已转接新的客服"));
        // the IM SDK keeps them in the conversation with the buyer, sent by this user, newest first
        List<V2TIMMessage> sent = new ArrayList<>();
        // Reads the last three messages with buyer 10002; the asserts follow at once, so the
        // callback must have run before the call returns.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("10002", 3, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override public void onSuccess(List<V2TIMMessage> messages) { sent.addAll(messages); }
            @Override public void onError(int code, String desc) { }
        });
        // Newest first: index 0 is the transfer, a custom message whose JSON has type 4 and userId
        // 10005; 1 is the picture and 2 the product card.
        assertEquals("{\"type\":4,\"userId\":\"10005\"}", new String(sent.get(0).getCustomElem().getData()));
        assertEquals(png.getPath(), sent.get(1).getImageElem().getPath());
        assertTrue(new String(sent.get(2).getCustomElem().getData()).contains("\"product_id\":60001"));
        // Sent under the stored user 10001.
        assertEquals("10001", sent.get(0).getSender());
    }

    @Test
    public void aReplyToABuyerWhoIsNotACustomerKeepsHisMembersOnlyProductCardInTheChat() {
        session();
        Activity from = app.launch();
        // 王强 is a customer of another shop, not of this one; he asked about a product shown to members only
        String card = "{\"type\":2,\"productModelDict\":{\"product_id\":60001,\"product_title\":\"纯棉T恤\",\"is_show\":0}}";
        // Seeds buyer 10003's conversation with a custom message whose JSON has type 2 and a
        // product with is_show 0.
        ConversationManagerKit.getInstance().addMessage("10003", "王强", MessageInfoUtil.TIMMessage2MessageInfo(
                V2TIMManager.getMessageManager().createCustomMessage(card.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        ChatInfo info = new ChatInfo();
        info.setType(1);
        info.setId("10003");
        info.setChatName("王强");
        ARouter.getInstance().build("/IMModule/chatView").withSerializable("chatInfo", info).navigation(from);
        IMChatActivity chat = (IMChatActivity) app.show(app.nextStarted());
        // the chat finds no customer record of him
        AppRun.waitUntil(() -> !AppRun.server().received("IShop/CustomerInfo").isEmpty());
        assertEquals("10003", last(AppRun.server().received("IShop/CustomerInfo")).get("user_id"));
        // No customer record came back, so the chat keeps hasUserInfo false.
        assertFalse(chat.getHasUserInfo());

        ChatLayout chatLayout = chat.findViewById(R.id.imc_chat_layout);
        chatLayout.getInputLayout().getInputText().setText("有现货");
        chatLayout.getInputLayout().getSendButton().performClick();
        AppRun.idle();
        List<String> shown = texts(chatLayout.getMessageLayout());
        // After the reply the earlier product card is still shown, beside the new text.
        assertTrue(shown.toString(), shown.contains("纯棉T恤"));
        assertTrue(shown.contains("有现货"));
    }

    @Test
    public void theSystemNoticesListAndOneOpensItsDetail() {
        session();
        Activity from = app.launch();
        // Started directly by Intent instead of through the message tab.
        Activity notices = app.show(new Intent(from, com.belromex.im.ui.NoticeSystemActivity.class));
        AppRun.waitUntil(() -> texts(notices.findViewById(R.id.ans_recycler_view)).contains("您的店铺认证已通过"));
        // Only notices of type_id "1" are asked for, so this title must not be listed.
        assertFalse(texts(notices.findViewById(R.id.ans_recycler_view)).contains("双十二返场活动报名开始"));
        assertEquals("1", last(AppRun.server().received("IChat/ShopNotice")).get("type_id"));
        RecyclerView list = notices.findViewById(R.id.ans_recycler_view);
        list.getChildAt(0).performClick();
        // Row 0 starts the notice detail, which is taken here before being shown.
        Intent detail = app.nextStarted();
        assertEquals("com.belromex.im.ui.NoticeDetailActivity", detail.getComponent().getClassName());
        AppRun.waitUntil(() -> !AppRun.server().received("IChat/NoteInfo").isEmpty());
        // The detail is fetched by note_id "1", the id of the clicked notice.
        assertEquals("1", last(AppRun.server().received("IChat/NoteInfo")).get("note_id"));
        Activity shown = app.show(detail);
        // The body is checked on the whole window, wherever the screen puts it.
        assertTrue(texts(shown.getWindow().getDecorView()).contains("恭喜，您的店铺已通过平台认证，可以发布商品了。"));
    }

    @Test
    public void theBuyersStoreCardShowsTheStoreAndFollowsIt() {
        session();
        Activity from = app.launch();
        // as the chat opens it from the store's avatar
        Activity store = app.show(new Intent(from, com.belromex.im.ui.StoreInfoActivity.class).putExtra("shopId", "20001"));
        AppRun.waitUntil(() -> "锦绣布行".equals(((TextView) store.findViewById(R.id.asi_txt_store_name)).getText().toString()));
        assertEquals("20001", last(AppRun.server().received("IMember/GetShopProduct")).get("shop_id"));
        TextView follow = store.findViewById(R.id.asi_btn_follow);
        // Not followed yet, so the button offers 关注.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        AppRun.waitUntil(() -> !AppRun.server().received("IMember/SetAttent").isEmpty());
        Map<String, String> attent = last(AppRun.server().received("IMember/SetAttent"));
        assertEquals("20001", attent.get("shop_id"));
        // A follow is sent with is_attent "1", after which the button turns to 取消关注.
        assertEquals("1", attent.get("is_attent"));
        assertEquals("取消关注", follow.getText().toString());
    }

    @Test
    public void theChatsReportIconOpensTheReportWhichWantsAReason() {
        session();
        Activity from = app.launch();
        ChatInfo info = new ChatInfo();
        info.setType(1);
        info.setId("10002");
        info.setChatName("王芳");
        ARouter.getInstance().build("/IMModule/chatView").withSerializable("chatInfo", info).navigation(from);
        IMChatActivity chat = (IMChatActivity) app.show(app.nextStarted());
        chat.findViewById(R.id.iv_report).performClick();
        Activity report = app.show(app.nextStarted());
        assertEquals("com.belromex.im.ui.ReportActivity", report.getClass().getName());

        // Submitting with no reason shows a toast and keeps the screen open.
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入举报的理由", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        ((TextView) report.findViewById(R.id.et_reason)).setText("冒充他人店铺");
        // Called between the two submits so the next check reads the toast of the second one.
        AppRun.freshToasts();
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A reason given, the submit succeeds and the screen finishes.
        assertTrue(report.isFinishing());
    }

    // ---- the way there ----

    private static void session() {
        // The session every later check relies on: user_id "10001" and shop_id "20001" in requests
        // come from here.
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        // Granted up front so the shadow application reports these permissions as held whenever a
        // screen checks them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** From the launcher with a stored supplier session, as SupplierMainTest goes. */
    private SupplierMainActivity openMainScreen() {
        session();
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
        return (SupplierMainActivity) app.show(next);
    }

    /** Opens the chat's "+" panel and lays out its function grid. */
    private static RecyclerView morePanel(IMChatActivity chat, ChatLayout chatLayout) {
        // Idle lets the panel fragment attach before it is looked up.
        chatLayout.getInputLayout().getMoreButton().performClick();
        AppRun.idle();
        // The panel fragment sits in the input layout's second child and is found by that child's
        // id through the framework FragmentManager.
        View panel = chat.getFragmentManager().findFragmentById(((View) chatLayout.getInputLayout().getChildAt(1)).getId()).getView();
        RecyclerView functions = panel.findViewById(R.id.fcml_im_function_list);
        // Measured and laid out by hand at 1080x600 so the grid has laid-out children to search.
        functions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        functions.layout(0, 0, 1080, 600);
        return functions;
    }

    /** Long-clicks the conversation row and picks an entry of the pop menu it shows. */
    private static void popMenuItem(ConversationLayout conversations, int row, int item) {
        // Long-clicks the laid-out row at that index, which opens the pop menu.
        conversations.getConversationList().getChildAt(row).performLongClick();
        // The pop menu is the latest PopupWindow the shadow application recorded.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = pop.getContentView().findViewById(R.id.pop_menu_list);
        // Clicks the menu entry at that position, with the position also passed as its id.
        menu.performItemClick(null, item, item);
        AppRun.idle();
    }

    private static View itemWith(RecyclerView list, String text) {
        // the panel pages sideways, a column a page at this size: bring each item in until the one wanted shows
        for (int p = 0; p < list.getAdapter().getItemCount() && !texts(list).contains(text); p++) {
            // Each pass scrolls to position p and lays out again at the same size; the loop ends
            // once the text shows or every position has been tried.
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 600);
        }
        // Searches laid-out children only, after the paging loop.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The message lists the texts that were visible, to show which page the grid stopped on.
        throw new AssertionError("no item " + text + " in " + texts(list));
    }

    private static Map<String, String> last(List<Map<String, String>> calls) {
        // Fails as an assertion when the path has no recorded call, instead of failing in get(-1).
        assertFalse(calls.isEmpty());
        return calls.get(calls.size() - 1);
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
