/*
 * Robolectric tests drive the shop comment list screen and the evaluation screen against a stub
 * server store. Before each test a fresh user is registered and made the current login. Helpers
 * open each screen through BaseActivity, wait for its asynchronous loads, and read its state
 * through static accessors on the view classes. Each test then changes the stub shop's comments or
 * orders and checks both the screen and what the store recorded.
 */
package cn.ralrotra.client3779080;

import static cn.ralrotra.client3779080.ShopItemTest.find;
import static cn.ralrotra.client3779080.ShopItemTest.nextAction;
import static cn.ralrotra.client3779080.ShopItemTest.tap;
import static cn.ralrotra.client3779080.ShopItemTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3779080.view.WeShopCommentListView;
import cn.ralrotra.client3779080.view.WeShopEvaluationView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ItemShop;
import stubs.server.Store;
import unnamed.ActionItem;
import unnamed.AlbumItem;
import unnamed.ServerConfig;

public class ShopCommentsTest extends AppTestBase {
    /**
     * Registered anew before each test; its loginString is the session the screens send, and tests
     * set ServerConfig.loginString to "" to act as logged out.
     */
    private Store.User user;

    @Before
    public void logIn() {
        user = server.store().register("test");
        ServerConfig.loginString = user.loginString;
    }

    /**
     * Opens action type 200003 for shop sID 1 with the given ListType and UserID. The waitFor only
     * proves the first page was set, so the short sleep and advance(100) come before callers read
     * rows.
     */
    private static WeShopCommentListView list(int type, long userId) throws Exception {
        BaseActivity activity = ShopItemTest.open(200003, "&sID=1&tradeCode=0&ListType=" + type + "&UserID=" + userId);
        WeShopCommentListView view = (WeShopCommentListView) activity.contentLayout.getChildAt(0);
        waitFor(() -> WeShopCommentListView.getCommentPage(view) != null);
        Thread.sleep(50);
        advance(100);
        return view;
    }

    /**
     * A null convertView makes the adapter build a fresh row from current item data, whatever the
     * on-screen rows hold; the result is null if the row has no view with that id.
     */
    private static View row(WeShopCommentListView view, int position, int id) {
        ListView list = WeShopCommentListView.getCommentListView(view);
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    /**
     * The stub's shop is the state tests seed before opening a screen and inspect afterwards.
     */
    private ItemShop shop() {
        return server.store().shop;
    }

    @Test
    public void pagesLoadAtTheEndAndRefreshReloads() throws Exception {
        // 25 comments are one more than a full page of 20 plus a partial page of 5, so the test
        // can see both a load-more and the last-page flag.
        for (int i = 0; i < 25; i++)
            shop().addComment(1, 500, "Zhao", "c" + i);
        WeShopCommentListView view = list(222, 500);
        WeShopCommentListView.CommentListView list = WeShopCommentListView.getCommentListView(view);
        assertEquals(20, list.getAdapter().getCount());
        // Row 19 is the last row of the first 20-row page; advancing inside the wait lets the
        // load-more triggered by reaching it run.
        list.setSelection(19);
        waitFor(() -> {
            advance(20);
            return list.getAdapter().getCount() == 25;
        });
        assertTrue(list.lastPage);
        shop().addComment(1, 500, "Zhao", "newest");
        tap(view, "刷新");
        // The count dropping back to 20 shows that refresh reloads from the first page instead of
        // appending, with the newest comment first.
        waitFor(() -> list.getAdapter().getCount() == 20 && WeShopCommentListView.getItems(view).get(0).content.equals("newest"));
        assertEquals("newest", WeShopCommentListView.getItems(view).get(0).content);
        shop().addComment(1, 500, "Zhao", "evaluated");
        // 222 is the result code the evaluation screen sets after posting a comment, so returning
        // with it must also reload the first page.
        shadowOf((BaseActivity) view.getContext()).callOnActivityResult(60234, 222, null);
        waitFor(() -> list.getAdapter().getCount() == 20 && "evaluated".equals(WeShopCommentListView.getItems(view).get(0).content));
    }

    @Test
    public void otherListsShowRepliesAndOpenTheirAuthors() throws Exception {
        shop().addComment(1, 302, "Wang", "reply to Lin").replyUid = 301;
        // ListType 221 with UserID 301 lists only comments whose replyUid is 301.
        WeShopCommentListView view = list(221, 301);
        assertEquals(1, WeShopCommentListView.getItems(view).size());
        row(view, 0, R.id.img_profile).performClick();
        // The avatar opens the comment author's profile (uid 302), not the listed user's.
        assertEquals("&hpUid=302", nextAction(view).actionParam);
        assertEquals(View.GONE, row(view, 0, R.id.ll_pic_count).getVisibility());
    }

    @Test
    public void toggleShowsOnlyMineThenAllAgain() throws Exception {
        WeShopCommentListView view = list(222, 301);
        View toggle = WeShopCommentListView.getSelfOnlyButton(view);
        // The unfiltered query is saved so the test can check it is restored when the toggle
        // cannot filter.
        String all = WeShopCommentListView.getAction(view).query;
        toggle.performClick();
        waitFor(() -> "您还没有发表过评论".equals(toast()));
        // With no own comments the toast appears and the list keeps its previous single item
        // instead of emptying.
        assertEquals(1, WeShopCommentListView.getItems(view).size());
        shop().addComment(1, user.id, user.userName, "mine");
        toggle.performClick();
        waitFor(() -> WeShopCommentListView.getItems(view).size() == 1 && "mine".equals(WeShopCommentListView.getItems(view).get(0).content));
        toggle.performClick();
        waitFor(() -> !WeShopCommentListView.getProgressDialog(view).isShowing());
        // Toggling back must show every stub comment for sID 1 again, not just the user's own.
        assertEquals(shop().comments().stream().filter(c -> c.sID == 1).count(), WeShopCommentListView.getItems(view).size());
        // Logged out, the toggle must stay in the all-comments state and keep the original query.
        ServerConfig.loginString = "";
        toggle.performClick();
        waitFor(() -> !WeShopCommentListView.getProgressDialog(view).isShowing());
        assertFalse(WeShopCommentListView.isSelfOnly(view));
        assertEquals(all, WeShopCommentListView.getAction(view).query);
    }

    @Test
    public void firstCommentOnAnEmptyListShowsAndTheToggleShowsIt() throws Exception {
        // sID 2 has no comments, so this opens the list directly rather than through list(), whose
        // wait assumes a page arrives.
        BaseActivity activity = ShopItemTest.open(200003, "&sID=2&tradeCode=0&ListType=222&UserID=" + user.id);
        WeShopCommentListView view = (WeShopCommentListView) activity.contentLayout.getChildAt(0);
        waitFor(() -> WeShopCommentListView.getCommentPage(view) != null);
        WeShopCommentListView.getCommentInput(view).setText("first");
        tap(view, "发送");
        waitFor(() -> WeShopCommentListView.getCommentListView(view).getAdapter().getCount() == 1);
        assertEquals("first", shop().comments().get(0).content);
        // The new comment must also appear under the self-only filter, since it belongs to the
        // logged-in user.
        WeShopCommentListView.getSelfOnlyButton(view).performClick();
        waitFor(() -> !WeShopCommentListView.getProgressDialog(view).isShowing());
        assertEquals("first", WeShopCommentListView.getItems(view).get(0).content);
    }

    @Test
    public void replySendsWithThePrefixAndFailureShowsTheMessage() throws Exception {
        shop().addComment(1, 700, "Sun", "question").replyUid = 302;
        WeShopCommentListView view = list(221, 302);
        // The quote button prefills the input with the quoted author's name; the reply then
        // records that author's uid (700) as replyUid.
        row(view, 0, R.id.ib_quote).performClick();
        assertEquals("@Sun:", WeShopCommentListView.getCommentInput(view).getText().toString());
        WeShopCommentListView.getCommentInput(view).append("yes");
        tap(view, "发送");
        waitFor(() -> WeShopCommentListView.getItems(view).size() == 2);
        assertEquals("@Sun:yes", WeShopCommentListView.getItems(view).get(0).content);
        assertEquals(700, shop().comments().get(0).replyUid);
        // Sending a second time is expected to raise a dialog carrying the message "the comment is
        // empty".
        tap(view, "发送");
        waitFor(() -> dialogWith("the comment is empty") != null);
    }

    @Test
    public void likeCountsOnceAndDeleteRemovesOwnComment() throws Exception {
        shop().addComment(1, user.id, user.userName, "own");
        WeShopCommentListView view = list(222, user.id);
        ListView list = WeShopCommentListView.getCommentListView(view);
        // getChildAt(0) is the row actually on screen, so this TextView is the one updated in
        // place after a like.
        TextView rating = (TextView) list.getChildAt(0).findViewById(R.id.txt_rating);
        assertEquals("赞 0", rating.getText().toString());
        list.getChildAt(0).findViewById(R.id.ll_pic_count).performClick();
        waitFor(() -> "赞 1".equals(rating.getText().toString()));
        assertEquals("liked", toast());
        list.getChildAt(0).findViewById(R.id.ll_pic_count).performClick();
        // A second like on the same comment is refused with a toast and does not raise the count.
        waitFor(() -> "you already liked it".equals(toast()));
        ConnectivityManager network = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network the like must not start a request, so no loading dialog shows;
        // the saved info is put back afterwards.
        shadowOf(network).setActiveNetworkInfo(null);
        list.getChildAt(0).findViewById(R.id.ll_pic_count).performClick();
        assertFalse(WeShopCommentListView.getLoadingDialog(view).isShowing());
        shadowOf(network).setActiveNetworkInfo(connected);
        row(view, 0, R.id.img_profile).performClick();
        // Tapping the avatar on one's own comment starts no action.
        assertNull(nextAction(view));
        // On the user's own comment this view deletes it; the wait advances time until the list is
        // empty.
        list.getChildAt(0).findViewById(R.id.txt_pic_count).performClick();
        waitFor(() -> {
            advance(100);
            return WeShopCommentListView.getItems(view).isEmpty();
        });
        assertTrue(shop().comments().stream().noneMatch(c -> c.uid == user.id));
    }

    /**
     * Opens action type 200008 with param as actionParam, commentMode choosing comment or order
     * evaluation, and cover as iconUrl.
     */
    private static WeShopEvaluationView evaluation(String param, boolean commentMode, String cover) {
        ActionItem item = new ActionItem();
        item.type = 200008;
        item.actionParam = param;
        item.commentMode = commentMode;
        item.iconUrl = cover;
        return (WeShopEvaluationView) open(BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item))
                .contentLayout.getChildAt(0);
    }

    /** Picks the picture at path on the picker the pic icon opens. */
    private static void pick(WeShopEvaluationView view, String path) throws Exception {
        // The picker must receive type 200007 and the cover; the cover check is fixed to
        // "/img/tea1.png", so callers must open with that cover.
        WeShopEvaluationView.getPicIcon(view).performClick();
        BaseActivity activity = (BaseActivity) view.getContext();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(200007, ((ActionItem) picker.getSerializableExtra("ActionItem")).type);
        assertEquals("/img/tea1.png", picker.getSerializableExtra("CoverInfo"));
        // The returned selection holds the given path plus a second entry with an empty path, sent
        // with result code 50000.
        ArrayList<AlbumItem> picked = new ArrayList<AlbumItem>(Arrays.asList(new AlbumItem(1, path), new AlbumItem(3, "")));
        shadowOf(activity).receiveResult(picker, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
        assertEquals(View.VISIBLE, WeShopEvaluationView.getPicGrid(view).getVisibility());
    }

    @Test
    public void evaluationUploadsItsPictureAndPostsTheComment() throws Exception {
        WeShopEvaluationView view = evaluation("&sID=2", true, "/img/tea1.png");
        assertNotNull(find(view, "还可以输入140字"));
        WeShopEvaluationView.getContentEdit(view).setText("Nice cup");
        // "Nice cup" is 8 characters, so the counter drops from 140 to 132.
        assertNotNull(find(view, "还可以输入132字"));
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cup.jpg");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        // The upload must add exactly one thread pool to this count, as the next assertions check.
        int pools = pools();
        pick(view, photo.getPath());
        AdapterView<?> grid = WeShopEvaluationView.getPicGrid(view);
        // While progress is below 100 the row's view with this id is visible, and it is gone once
        // the upload reaches 100.
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(0x7f0a0264).getVisibility());
        waitFor(() -> WeShopEvaluationView.getAdapter(view).getEntry(0).progress == 100);
        assertEquals("the upload makes no thread pool", pools + 1, pools());
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(0x7f0a0264).getVisibility());
        tap(view, "提交评价");
        BaseActivity activity = (BaseActivity) view.getContext();
        waitFor(activity::isFinishing);
        // Posting in comment mode finishes the activity with 222, the code the list screen reloads
        // on.
        assertEquals(222, shadowOf(activity).getResultCode());
        ItemShop.Comment posted = server.store().shop.comments().get(0);
        assertEquals("Nice cup", posted.content);
        assertNotNull(server.store().shop.upload(posted.pictures.get(0)));
    }

    @Test
    public void failedUploadCanBeDeletedAndOrderFinishes() throws Exception {
        ItemShop.Order order = shop().addOrder(user.userName);
        WeShopEvaluationView view = evaluation("&OrderID=" + order.orderId, false, "/img/tea1.png");
        tap(view, "提交评价");
        // Submitting with no text and no finished upload is refused with a toast.
        assertEquals("请写下评价，或等图片上传完", toast());
        // Logging out before picking makes the upload fail, which the wait sees as deletable set
        // to 1.
        ServerConfig.loginString = "";
        pick(view, "/missing.jpg");
        AdapterView<?> grid = WeShopEvaluationView.getPicGrid(view);
        waitFor(() -> WeShopEvaluationView.getAdapter(view).getEntry(0).deletable == 1);
        // The login is restored so the later submit succeeds.
        ServerConfig.loginString = user.loginString;
        grid.getAdapter().getView(0, null, grid).findViewById(0x7f0a0266).performClick();
        // Deleting the failed entry brings the pick icon back.
        assertEquals(View.VISIBLE, WeShopEvaluationView.getPicIcon(view).getVisibility());
        WeShopEvaluationView.getContentEdit(view).setText("Good");
        tap(view, "提交评价");
        BaseActivity activity = (BaseActivity) view.getContext();
        waitFor(activity::isFinishing);
        // In order mode success finishes with 60235 and marks the stub order finished with the
        // text as its message.
        assertEquals(60235, shadowOf(activity).getResultCode());
        assertTrue(order.finished);
        assertEquals("Good", order.msg);
        // An empty cover leaves nothing to illustrate, so the pick icon only shows a dialog, and a
        // finished order refuses a second evaluation.
        WeShopEvaluationView again = evaluation("&OrderID=" + order.orderId, false, "");
        WeShopEvaluationView.getPicIcon(again).performClick();
        waitFor(() -> dialogWith("没有可以配图的商品") != null);
        WeShopEvaluationView.getContentEdit(again).setText("Again");
        tap(again, "提交评价");
        waitFor(() -> dialogWith("the order is already finished") != null);
    }
}
