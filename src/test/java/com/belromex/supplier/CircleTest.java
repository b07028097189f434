/*
 * Drives the circle screens end to end under Robolectric. Tests store a session in MmkvHelper,
 * reach a screen through the launcher, ARouter or a direct intent, tap views by text or id, then
 * wait on requests recorded by AppRun's server and on texts shown in view trees. openManager walks
 * from the launcher through the supplier home to its circle menu entry, and the remaining tests
 * reuse what it stores. clickText, find and texts walk view trees; dialog finds the fragment
 * tagged "dialog"; answerPicker hands a picture result back to the screen that opened the picker.
 * Started activities are read in order through app.nextStarted, so every start a flow makes has to
 * be consumed before the next one is looked at.
 */
package com.belromex.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.common.bean.MemberInfo;
import com.belromex.common.bean.ModuleAuthInfo;
import com.belromex.common.utils.MmkvHelper;
import com.belromex.bcircle.ui.BCircleMainActivity;
import com.belromex.bcircle.ui.CircleFragment;
import com.belromex.scirclemanager.R;
import com.fashare.stack_layout.StackLayout;
import com.belromex.scirclemanager.ui.SCircleListActivity;
import com.belromex.smain.ui.SupplierMainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Circles: the supplier's posts (manage, publish with pictures and a product, likes) and the
 * buyer's circle feed with its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own AppRun
     * here, while AppRun.server() is reached statically.
     */
    private final AppRun app = new AppRun();

    @Test
    public void theCircleManagerListsTheShopsPostsAndDeletesOne() {
        // openManager stores shop 20001, which is the shop_id the list request must carry below.
        Activity manager = openManager();
        RecyclerView list = manager.findViewById(R.id.scmm_rv_circle_list);
        // Waiting for the post title first ensures the ShopNotice request has been recorded before
        // it is read.
        AppRun.waitUntil(() -> texts(list).contains("新到一批春季棉麻面料"));
        // The latest recorded request is checked, so an earlier or repeated fetch does not change
        // which entry is compared.
        List<Map<String, String>> asked = AppRun.server().received("IShop/ShopNotice");
        assertEquals("20001", asked.get(asked.size() - 1).get("shop_id"));
        // Row 0's more button opens the options dialog, and idle lets that DialogFragment commit
        // before dialog() looks it up by its tag.
        list.getChildAt(0).findViewById(R.id.icv_ib_circle_more).performClick();
        AppRun.idle();
        clickText(dialog(manager), "删除");
        AppRun.waitUntil(() -> AppRun.server().received("IShop/DelNotice").size() == 1);
        // 50001 is the id of the listed post, so the delete must name that notice.
        assertEquals("50001", AppRun.server().received("IShop/DelNotice").get(0).get("notice_id"));
        // An empty adapter shows that the row is also dropped from the screen once the delete is
        // answered.
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void publishingFollowsTheAddRuleNotTheDeleteRule() {
        Activity manager = openManager();
        // A rule set whose middle AuthState is 0 and whose other two are 1; going by the test's
        // name, publishing must still open.
        ModuleAuthInfo.CircleMag.SubModule rules = new ModuleAuthInfo.CircleMag.SubModule(
                new ModuleAuthInfo.AuthState(1), new ModuleAuthInfo.AuthState(0), new ModuleAuthInfo.AuthState(1));
        // Starting the manager from the existing one records the start, and nextStarted then
        // returns it to be shown.
        ARouter.getInstance().build("/sCircleManager/circleManager").withSerializable("ruleInfo", rules).navigation(manager);
        Activity onlyAdd = app.show(app.nextStarted());
        clickText(onlyAdd.getWindow().getDecorView(), "发布圈子");
        // The class is compared by name as a string because the publish activity class is not
        // imported here.
        assertEquals("com.belromex.scirclemanager.ui.SPublishCircleActivity", app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPostWithTwoPicturesAndAProductIsPublishedAndListedInTheManager() throws Exception {
        Activity manager = openManager();
        clickText(manager.getWindow().getDecorView(), "发布圈子");
        Activity publish = app.show(app.nextStarted());
        ((EditText) publish.findViewById(R.id.spc_ed_circle_content)).setText("夏季真丝上新");
        // the add cell asks picture or video, then the picker answers with two pictures
        RecyclerView pics = publish.findViewById(R.id.spc_rv_circle_pic_list);
        // Per the comment above, cell 0 of the picture list is the add cell.
        pics.getChildAt(0).findViewById(com.belromex.res.R.id.fiv).performClick();
        AppRun.idle();
        clickText(dialog((FragmentActivity) publish), "图片");
        answerPicker(publish, picture("silk1"), picture("silk2"));
        // Three items are the two picked pictures plus the add cell.
        AppRun.waitUntil(() -> pics.getAdapter().getItemCount() == 3);
        // the product picker lists the shop's products and returns the one tapped
        clickText(publish.getWindow().getDecorView(), "添加商品");
        ShadowActivity.IntentForResult request = shadowOf(publish).getNextStartedActivityForResult();
        Activity select = app.show(request.intent);
        RecyclerView products = select.findViewById(R.id.ssp_rv_product_list);
        AppRun.waitUntil(() -> String.join(" ", texts(products)).contains("全棉府绸衬衫"));
        products.getChildAt(0).performClick();
        // Tapping a product row is expected to finish the selection screen with a result.
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between activities by itself, so select's result code
        // and intent are handed to publish here.
        shadowOf(publish).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppRun.idle();
        // FC-11 is a code of the product picked above, now shown in the product card.
        assertTrue(texts(publish.findViewById(R.id.spc_cv_product_info)).contains("FC-11"));
        clickText(publish.getWindow().getDecorView(), "发布");
        AppRun.waitUntil(() -> AppRun.server().received("IShop/PublishNotice").size() == 1);
        Map<String, String> posted = AppRun.server().received("IShop/PublishNotice").get(0);
        assertEquals("夏季真丝上新", posted.get("notice_title"));
        assertEquals("40101", posted.get("product_id"));
        // The value ends in a pipe, as in "31001|31002|", and split drops the trailing empty
        // string, so two pictures give length 2.
        assertEquals(2, posted.get("product_pics").split("\\|").length);
        // Both entries must be numeric values, each followed by a pipe, rather than the local file
        // paths given to the picker.
        assertTrue(posted.get("product_pics").matches("\\d+\\|\\d+\\|"));
        // Publish closes itself once the server answers.
        AppRun.waitUntil(publish::isFinishing);
        // the manager, opened again as the home menu opens it, lists the new post
        ARouter.getInstance().build("/sCircleManager/circleManager")
                .withSerializable("ruleInfo", manager.getIntent().getSerializableExtra("ruleInfo")).navigation(manager);
        Activity again = app.show(app.nextStarted());
        RecyclerView list = again.findViewById(R.id.scmm_rv_circle_list);
        AppRun.waitUntil(() -> texts(list).contains("夏季真丝上新"));
    }

    @Test
    public void aPostsLikeCountOpensWhoLikedItAndMyCircleListsThePosts() {
        Activity manager = openManager();
        RecyclerView list = manager.findViewById(R.id.scmm_rv_circle_list);
        AppRun.waitUntil(() -> texts(list).contains("新到一批春季棉麻面料"));
        // The like count on row 0 opens the list of who liked the post.
        list.getChildAt(0).findViewById(R.id.icv_txt_like_num).performClick();
        Intent likes = app.nextStarted();
        assertEquals("com.belromex.scirclemanager.ui.CircleLikeListActivity", likes.getComponent().getClassName());
        Activity likeList = app.show(likes);
        AppRun.waitUntil(() -> texts(likeList.getWindow().getDecorView()).contains("王芳"));
        assertTrue(texts(likeList.getWindow().getDecorView()).contains("强盛制衣"));
        // The like list is fetched for post 50001.
        assertEquals("50001", AppRun.server().received("IShop/NoticeGood").get(0).get("notice_id"));
        // SCircleListActivity is started directly instead of through a menu.
        Activity mine = app.show(new Intent(manager, SCircleListActivity.class));
        RecyclerView posts = mine.findViewById(R.id.ascl_recycler_view);
        AppRun.waitUntil(() -> texts(posts).contains("新到一批春季棉麻面料"));
        assertTrue(texts(posts).contains("全棉府绸衬衫"));
        assertEquals("2", AppRun.server().received("IProduct/GetMyCircle").get(0).get("type_id"));
    }

    @Test
    public void aPostsCommentThreadTakesACommentThatShows() {
        Activity manager = openManager();
        RecyclerView list = manager.findViewById(R.id.scmm_rv_circle_list);
        AppRun.waitUntil(() -> texts(list).contains("新到一批春季棉麻面料"));
        // The comment button opens an activity from the bcircle module, so the ids below come from
        // that module's R.
        list.getChildAt(0).findViewById(R.id.tv_comment).performClick();
        Intent thread = app.nextStarted();
        assertEquals("com.belromex.bcircle.ui.CircleCommentActivity", thread.getComponent().getClassName());
        Activity comments = app.show(thread);
        // The thread of post 50001 is fetched when the screen is shown.
        assertEquals("50001", AppRun.server().received("IShop/NoticeComment").get(0).get("notice_id"));
        ((EditText) comments.findViewById(com.belromex.bcircle.R.id.et_send)).setText("这批布料有现货吗");
        comments.findViewById(com.belromex.bcircle.R.id.tv_send).performClick();
        AppRun.waitUntil(() -> AppRun.server().received("IMember/CommentCycle").size() == 1);
        Map<String, String> posted = AppRun.server().received("IMember/CommentCycle").get(0);
        assertEquals("50001", posted.get("notice_id"));
        // 10001 is the userId that openManager stored.
        assertEquals("10001", posted.get("user_id"));
        RecyclerView shown = comments.findViewById(com.belromex.bcircle.R.id.rv_list);
        AppRun.waitUntil(() -> texts(shown).contains("这批布料有现货吗"));
        // The commenter's name is shown next to the new comment.
        assertTrue(texts(shown).contains("张伟"));
    }

    @Test
    public void theBuyerCircleSwipesProductCardsAndTheFeedTakesALike() {
        // userType "0" together with userId 10002 and a certified MemberInfo sets up a buyer
        // session, unlike the supplier one in openManager.
        MmkvHelper.Companion.getInstance().putObject("userType", "0");
        MmkvHelper.Companion.getInstance().putObject("userId", "10002");
        MmkvHelper.Companion.getInstance().putObject("userInfo",
                new com.google.gson.Gson().fromJson("{\"user_id\":10002,\"is_cert\":1}", MemberInfo.class));
        FragmentActivity host = (FragmentActivity) app.show(new Intent(RuntimeEnvironment.getApplication(), BCircleMainActivity.class));
        // This route is expected to return a Fragment instance instead of starting an activity, so
        // it is added by hand.
        Fragment circle = (Fragment) ARouter.getInstance().build("/bCircle/circleMain").navigation(host);
        // commitNow makes the fragment's view exist at once, so requireView below does not fail.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commitNow();
        AppRun.idle();
        // the first tab stacks the found products; a right swipe collects the card on top
        StackLayout cards = circle.requireView().findViewById(com.belromex.bcircle.R.id.stack_layout);
        AppRun.waitUntil(() -> texts(cards).contains("全棉府绸衬衫"));
        // The stack loads its first page as page 1.
        assertEquals("1", AppRun.server().received("IFound/FindGoods").get(0).get("currentpage"));
        // Per the comment above, swipe(false) is the swipe that collects the top card; it sends
        // product 40101 and shows the next card.
        cards.swipe(false);
        AppRun.waitUntil(() -> AppRun.server().received("IMember/CollectProduct").size() == 1);
        assertEquals("40101", AppRun.server().received("IMember/CollectProduct").get(0).get("product_id"));
        assertTrue(texts(cards).contains("亚麻阔腿裤"));
        // the followed shops' feed, as the second tab makes it, shows the post and takes a like
        Fragment feed = CircleFragment.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, feed).commitNow();
        RecyclerView posts = feed.requireView().findViewById(com.belromex.bcircle.R.id.fc_rv_theme_list);
        AppRun.waitUntil(() -> texts(posts).contains("新到一批春季棉麻面料"));
        assertEquals("1", AppRun.server().received("IProduct/GetMyCircle").get(0).get("type_id"));
        posts.getChildAt(0).findViewById(com.belromex.bcircle.R.id.icv_ll_like).performClick();
        AppRun.waitUntil(() -> AppRun.server().received("IMember/ToGoodCycle").size() == 1);
        Map<String, String> like = AppRun.server().received("IMember/ToGoodCycle").get(0);
        assertEquals("50001", like.get("notice_id"));
        assertEquals("1", like.get("is_good"));
        // Once the like is answered, the row's like control reads 取消.
        AppRun.waitUntil(() -> texts(posts).contains("取消"));
    }

    @Test
    public void aFeedPostWithPicturesIsSharedAsAnImageCard() throws Exception {
        // a post with two pictures, published as the publish screen's IShop/PublishNotice does
        String form = "shop_id=20001&user_id=10001&notice_title=" + java.net.URLEncoder.encode("真丝面料到货", "UTF-8")
                + "&product_id=40101&product_pics=" + java.net.URLEncoder.encode("31001|31002|", "UTF-8");
        // The post goes straight to AppRun's server, which records it under the same path the
        // publish screen uses, so the feed can list it.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppRun.server().baseUrl() + "IShop/PublishNotice").openConnection();
        // With output enabled, HttpURLConnection sends the form as a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the whole answer makes the request finish before the feed is opened.
        c.getInputStream().readAllBytes();
        MmkvHelper.Companion.getInstance().putObject("userType", "0");
        MmkvHelper.Companion.getInstance().putObject("userId", "10002");
        MmkvHelper.Companion.getInstance().putObject("userInfo",
                new com.google.gson.Gson().fromJson("{\"user_id\":10002,\"is_cert\":1}", MemberInfo.class));
        FragmentActivity host = (FragmentActivity) app.show(new Intent(RuntimeEnvironment.getApplication(), BCircleMainActivity.class));
        Fragment feed = CircleFragment.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView posts = feed.requireView().findViewById(com.belromex.bcircle.R.id.fc_rv_theme_list);
        AppRun.waitUntil(() -> texts(posts).contains("真丝面料到货"));
        View row = posts.getChildAt(0);
        // Row 0 is the default, replaced by the row whose texts include the new title, since the
        // feed can also list other posts.
        for (int i = 0; i < posts.getChildCount(); i++) if (texts(posts.getChildAt(i)).contains("真丝面料到货")) row = posts.getChildAt(i);
        row.findViewById(com.belromex.bcircle.R.id.tv_share).performClick();

        Intent card = app.nextStarted();
        assertEquals("com.belromex.bcircle.ui.ShareCircleActivity", card.getComponent().getClassName());
        FragmentActivity share = (FragmentActivity) app.show(card);
        assertEquals("真丝面料到货", ((EditText) share.findViewById(com.belromex.bcircle.R.id.asp_ed_product_title)).getText().toString());
        RecyclerView pictures = share.findViewById(com.belromex.bcircle.R.id.asp_rv_product_pic_list);
        // Two pictures, matching the two entries in the published product_pics.
        assertEquals(2, pictures.getAdapter().getItemCount());
        share.findViewById(com.belromex.bcircle.R.id.tv_sel).performClick();
        Intent select = app.nextStarted();
        assertEquals("com.belromex.bcircle.ui.SelectImgActivity", select.getComponent().getClassName());
        // Both pictures are handed to the image selection screen under allImg.
        assertEquals(2, select.getParcelableArrayListExtra("allImg").size());

        // the toolbar's title reads 分享 too: the button is the clickable one
        for (View v : share.getWindow().getDecorView().getTouchables()) {
            // getTouchables returns only views that take touches, so the toolbar title with the
            // same text is skipped.
            if (v instanceof TextView && "分享".equals(((TextView) v).getText().toString())) v.performClick();
        }
        AppRun.idle();
        DialogFragment sheet = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("dialog");
        // The sheet's own view is searched, since the share targets live in the fragment's layout.
        sheet.requireView().findViewById(com.belromex.res.R.id.fs_ll_share_wechat_friend).performClick();
        AppRun.waitUntil(() -> AppRun.server().received("IMember/ShareCycle").size() == 1);
        assertNotNull(card.getStringExtra("noticeId"));
        // The share intent's noticeId extra is what the ShareCycle request must send as notice_id.
        assertEquals(card.getStringExtra("noticeId"), AppRun.server().received("IMember/ShareCycle").get(0).get("notice_id"));
        // the share's answer closes the loading dialog: let it come within this test
        AppRun.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theClubListsItsArticlesAndAnArticleTakesALikeAndAComment() {
        // Only userId is stored; the club screens are reached without the other session keys.
        MmkvHelper.Companion.getInstance().putObject("userId", "10002");
        Activity host = app.show(new Intent(RuntimeEnvironment.getApplication(), BCircleMainActivity.class));
        // The club route starts an activity from host, which nextStarted then returns.
        ARouter.getInstance().build("/bCircle/fcb").navigation(host);
        Activity club = app.show(app.nextStarted());
        RecyclerView articles = club.findViewById(com.belromex.bcircle.R.id.rv_list);
        AppRun.waitUntil(() -> texts(articles).contains("春季面料流行趋势"));
        // the club's own answer (its follower count) comes apart from the article list's
        AppRun.waitUntil(() -> texts(club.getWindow().getDecorView()).contains("36人关注"));
        articles.getChildAt(0).performClick();
        Intent detail = app.nextStarted();
        // 70001 is the id of the first article, passed to the detail screen as articleId.
        assertEquals("70001", detail.getStringExtra("articleId"));
        Activity article = app.show(detail);
        RecyclerView thread = article.findViewById(com.belromex.bcircle.R.id.rv_list);
        AppRun.waitUntil(() -> String.join(" ", texts(thread)).contains("今年春季流行棉麻与真丝"));
        // find matches whole texts only, so the like control has to be named by its full text,
        // count included.
        clickText(thread, "赞 3");
        AppRun.waitUntil(() -> AppRun.server().received("IPlat/ToGoodArt").size() == 1);
        assertEquals("70001", AppRun.server().received("IPlat/ToGoodArt").get(0).get("article_id"));
        ((EditText) article.findViewById(com.belromex.bcircle.R.id.et_send)).setText("很有用");
        article.findViewById(com.belromex.bcircle.R.id.tv_send).performClick();
        AppRun.waitUntil(() -> AppRun.server().received("IPlat/CommentArticle").size() == 1);
        assertEquals("70001", AppRun.server().received("IPlat/CommentArticle").get(0).get("article_id"));
        AppRun.waitUntil(() -> texts(thread).contains("很有用"));
    }

    // ---- the way there ----

    /** From the launcher with a stored supplier session, the home menu's circle entry. */
    private Activity openManager() {
        // A supplier session: user type 1, user 10001, shop 20001, which later requests are
        // checked against.
        MmkvHelper.Companion.getInstance().putObject("userType", "1");
        MmkvHelper.Companion.getInstance().putObject("userId", "10001");
        MmkvHelper.Companion.getInstance().putObject("shopId", "20001");
        // Permissions are granted to the application before launch, so the app's permission checks
        // already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        app.launch();
        Intent next = app.nextStarted();
        // When the splash video comes first, its skip button is tapped so the launch moves on.
        if (next.getComponent().getClassName().endsWith("SplashVideoActivity")) {
            app.show(next).findViewById(com.belromex.splash.R.id.splash_txt_skip).performClick();
            next = app.nextStarted();
        }
        // Activities started on the way, such as login or guide screens, are passed over until the
        // supplier main screen is reached.
        while (!next.getComponent().getClassName().equals(SupplierMainActivity.class.getName())) {
            next = app.nextStarted();
        }
        Activity main = app.show(next);
        com.belromex.shome.ui.SupplierHomeFragment home = (com.belromex.shome.ui.SupplierHomeFragment)
                ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("/sHome/homeMain");
        // The menu tap must wait until the home fragment holds its rule info, which the manager
        // intent carries as its ruleInfo extra.
        AppRun.waitUntil(() -> home.getMainRuleInfo() != null);
        RecyclerView menu = main.findViewById(com.belromex.shome.R.id.fssh_menu_recycler);
        clickText(menu, "圈子管理");
        Intent manager = app.nextStarted();
        assertEquals("com.belromex.scirclemanager.ui.SCircleManagerMainActivity", manager.getComponent().getClassName());
        return app.show(manager);
    }

    private static View dialog(FragmentActivity activity) {
        // Dialogs in these screens are looked up by the tag "dialog"; without one the test fails
        // with "no dialog".
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("no dialog", dialog);
        // The shown Dialog's window is searched when there is one; otherwise the fragment's own
        // view is used.
        return dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : dialog.requireView();
    }

    private static View dialog(Activity activity) {
        // The cast throws ClassCastException for an activity that is not a FragmentActivity.
        return dialog((FragmentActivity) activity);
    }

    /** Taps the view showing the text (or the nearest ancestor that listens for taps). */
    private static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        View target = found;
        // The climb stops at the first ancestor with a click listener, or at root; for example, a
        // label inside a clickable row clicks the row.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View && target != root) {
            target = (View) target.getParent();
        }
        (target.hasOnClickListeners() ? target : found).performClick();
        // Idling afterwards lets started activities, dialogs and posted work run before the caller
        // checks them.
        AppRun.idle();
    }

    private static View find(View view, String text) {
        // The search is depth first in child order and returns the first view whose text equals
        // the whole string.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void answerPicker(Activity activity, File... files) {
        // Idling first ensures the screen has recorded its start of the picker.
        AppRun.idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picker was not opened", request);
        List<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            // Each file is marked image/jpeg so the screen handles it as a picture, not a video.
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        // PictureSelector.putIntentResult packs the list in the form the picker returns, delivered
        // with RESULT_OK to the request recorded above.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppRun.idle();
    }

    private static File picture(String name) throws Exception {
        // A temporary file holding short text bytes; its content is not a real JPEG image.
        File file = File.createTempFile(name, ".jpeg");
        Files.write(file.toPath(), (name + " picture bytes").getBytes(StandardCharsets.UTF_8));
        return file;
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
