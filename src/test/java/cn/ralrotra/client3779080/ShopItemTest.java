/*
 * Robolectric tests that drive the shop item screens, the photo picker and the shop home page
 * against the stub server. Before each test, logIn registers a fresh user and hands its login
 * string to the app. Each test opens a BaseActivity from an ActionItem intent and waits for
 * background loading with waitFor and advance. It then clicks views located by their shown text
 * and checks view state, toasts, the intents started and the stub store's contents. The static
 * helpers open, item, find, tap and nextAction carry that open, click and inspect cycle.
 */
package cn.ralrotra.client3779080;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3779080.component.MyBorderTextView;
import cn.ralrotra.client3779080.view.WeShopAlbumView;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;
import cn.ralrotra.client3779080.view.WeShopMyOrderView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ItemShop;
import stubs.server.Store;
import unnamed.ActionItem;
import unnamed.AlbumItem;
import unnamed.ServerConfig;

public class ShopItemTest extends AppTestBase {
    /**
     * Replaced before every test; the store assertions look up cart, added state and comments by
     * this user.
     */
    private Store.User user;

    @Before
    public void logIn() {
        // Registering, then copying the login string into ServerConfig, makes the app's requests
        // act as this user; simpleMode is reset to false because simpleModeSkipsThePictures turns
        // it on.
        user = server.store().register("test");
        ServerConfig.loginString = user.loginString;
        MyApplication.simpleMode = false;
    }

    /**
     * Puts the ActionItem under the "ActionItem" extra, the same key nextAction reads back from
     * started intents.
     */
    static BaseActivity open(int type, String param) {
        ActionItem item = new ActionItem();
        item.type = type;
        item.actionParam = param;
        return open(BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item));
    }

    static WeShopDetailPageView item(int id) throws Exception {
        // Waits for both the product data and the gallery adapter, since the pictures arrive after
        // the product; callers can then assert on a fully filled page.
        WeShopDetailPageView page = WeShopDetailPageView.of(open(200001, "&ItemID=" + id));
        waitFor(() -> WeShopDetailPageView.getData(page).product != null && WeShopDetailPageView.getGallery(page).getAdapter() != null);
        advance(100);
        return page;
    }

    /** The shown view with this text, or null. */
    static View find(View root, String text) {
        // A non-VISIBLE view prunes its whole subtree, so text in an INVISIBLE panel or a hidden
        // tab is not found; the tab test relies on this when the comment text is absent on the
        // detail tab.
        if (root.getVisibility() != View.VISIBLE)
            return null;
        // Matches the whole text exactly; when two shown views carry the same text, the first in
        // depth-first child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
            return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    static void tap(View root, String text) {
        // A missing text makes find return null, so the click throws and the test fails at the
        // tap.
        find(root, text).performClick();
        advance(10);
    }

    /** The item of the screen the page opened; a home page (200009) opens once its data is loaded. */
    static ActionItem nextAction(View page) throws InterruptedException {
        // Polls at most 100 rounds of idling the main looper and sleeping 20 ms, about 2 s in all,
        // before giving up with null.
        for (int i = 0; i < 100 && shadowOf((Activity) page.getContext()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // getNextStartedActivity removes the intent it returns, so successive calls see later
        // screens rather than the same one again.
        Intent intent = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        return intent == null ? null : (ActionItem) intent.getSerializableExtra("ActionItem");
    }

    static String toast() {
        // Null when no toast has been shown yet, which lets waitFor conditions compare with equals
        // without a null check.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    private static void slide(WeShopDetailPageView page, String button) throws Exception {
        // Some buttons keep their click listener on the parent of the text view, so the parent
        // gets the click when the text view has none.
        View view = find(page, button);
        (view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
        // Returns only after the panel animation ends, so height and visibility checks see the
        // final state.
        waitFor(() -> !WeShopDetailPageView.isSliding(page));
    }

    @Test
    public void itemLoadsWithPicturesSpecsShopAndComments() throws Exception {
        WeShopDetailPageView page = item(1);
        assertNotNull(find(page, "Green tea"));
        assertNotNull(find(page, "\u00a512.50"));
        // Item 1 in the stub store has 2 sizes, 3 colours, 3 pictures and 2 comments.
        assertEquals(2, WeShopDetailPageView.getSizeViews(page).length);
        assertEquals(3, WeShopDetailPageView.getColorViews(page).length);
        assertEquals(3, WeShopDetailPageView.getGallery(page).getAdapter().getCount());
        assertEquals(2, WeShopDetailPageView.getCommentListView(page).getAdapter().getCount());
        assertEquals("Tea house", WeShopDetailPageView.getDetailData(page).shopInfo.name);
        int pools = pools();
        item(1);
        assertEquals("another item page makes no thread pool", pools + 1, pools());
    }

    @Test
    public void simpleModeSkipsThePictures() throws Exception {
        MyApplication.simpleMode = true;
        // Opens the page directly, because item() would wait forever for a gallery adapter that
        // simple mode never sets.
        WeShopDetailPageView page = WeShopDetailPageView.of(open(200001, "&ItemID=1"));
        waitFor(() -> WeShopDetailPageView.getData(page).product != null);
        assertNull(WeShopDetailPageView.getPicTask(page));
        assertNull(WeShopDetailPageView.getGallery(page).getAdapter());
    }

    @Test
    public void galleryMovesByItselfTurnsAtTheEndAndAllPicturesShow() throws Exception {
        WeShopDetailPageView page = item(1);
        // The gallery advances from picture 0 to 1 without input; forcing it to the last picture
        // (2) then sets the reverse flag instead of wrapping to 0.
        waitFor(() -> WeShopDetailPageView.getGallery(page).getDisplayedChild() == 1);
        WeShopDetailPageView.getGallery(page).setDisplayedChild(2);
        waitFor(() -> WeShopDetailPageView.isReverseScroll(page));
        assertEquals(2, WeShopDetailPageView.getGallery(page).getDisplayedChild());
        tap(page, "查看全部图片");
        Intent pictures = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        assertEquals(200002, ((ActionItem) pictures.getSerializableExtra("ActionItem")).type);
        BaseActivity screen = open(BaseActivity.class, pictures);
        assertEquals(4, ((ViewGroup) ((ViewGroup) screen.contentLayout.getChildAt(0)).getChildAt(0)).getChildCount());
        WeShopDetailPageView.getGallery(page).performItemClick(null, 1, 1);
        // Clicking a gallery picture starts a viewer that receives all 3 picture URLs under
        // "piclist".
        assertEquals(3, nextStarted((Activity) page.getContext()).getStringArrayExtra("piclist").length);
    }

    @Test
    public void specChoicesSetStockPriceAndSkuAndDisableMissingOnes() throws Exception {
        WeShopDetailPageView page = item(1);
        MyBorderTextView[] primary = WeShopDetailPageView.getSizeViews(page);
        MyBorderTextView[] secondary = WeShopDetailPageView.getColorViews(page);
        // Trace: size 0 leaves colour 2 disabled because no SKU joins them, and the SKU stays -1
        // until both choices are made.
        primary[0].performClick();
        assertFalse(secondary[2].isEnabled());
        assertEquals(-1, WeShopDetailPageView.getSkuId(page));
        // Size 0 with colour 1 resolves to SKU 12, stock 3 and a unit price of 11.00.
        secondary[1].performClick();
        assertEquals(12, WeShopDetailPageView.getSkuId(page));
        assertEquals("库存3件", WeShopDetailPageView.getStockText(page).getText().toString());
        assertEquals("\u00a511.00", WeShopDetailPageView.getTotalPriceText(page).getText().toString());
        // Child 2 of the quantity bar raises the count to 2, so the total becomes 2 × 11.00 =
        // 22.00.
        WeShopDetailPageView.getQuantityBar(page).getChildAt(2).performClick();
        assertEquals("\u00a522.00", WeShopDetailPageView.getTotalPriceText(page).getText().toString());
        assertFalse(primary[1].isEnabled());
        // The value is capped at the SKU stock, so 9 becomes 3.
        WeShopDetailPageView.getQuantityBar(page).setValue(9);
        assertEquals(3, WeShopDetailPageView.getQuantityBar(page).getValue());
        // Clicking the chosen colour again clears it: the SKU returns to -1, the stock text
        // empties, and the total falls back to the base price, 3 × 12.50 = 37.50.
        secondary[1].performClick();
        assertEquals(-1, WeShopDetailPageView.getSkuId(page));
        assertEquals("", WeShopDetailPageView.getStockText(page).getText().toString());
        assertEquals("\u00a537.50", WeShopDetailPageView.getTotalPriceText(page).getText().toString());
        assertTrue(primary[1].isEnabled());
    }

    @Test
    public void specPanelSlidesOpenAndClosed() throws Exception {
        WeShopDetailPageView page = item(1);
        View panel = WeShopDetailPageView.getDescriptionLayout(page);
        slide(page, "选择规格");
        assertEquals(View.VISIBLE, panel.getVisibility());
        // When open, the parent's height is set to the panel's measured height and the arrow turns
        // 180 degrees; closing sets the parent's height back to 0.
        assertEquals(panel.getHeight(), ((View) panel.getParent()).getLayoutParams().height);
        assertTrue(panel.getHeight() > 0);
        assertEquals(180f, WeShopDetailPageView.getArrowView(page).getRotation(), 0);
        assertFalse(WeShopDetailPageView.isCollapsed(page));
        slide(page, "选择规格");
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(0, ((View) panel.getParent()).getLayoutParams().height);
        assertTrue(WeShopDetailPageView.isCollapsed(page));
    }

    @Test
    public void addToCartOpensThePanelThenAddsAndShowsTheCount() throws Exception {
        WeShopDetailPageView page = item(2);
        // The first press only slides the spec panel open; the second tap finds the button inside
        // the panel and sends the request.
        slide(page, "加入购物车");
        tap(page, "加入购物车");
        waitFor(() -> "已加入购物车".equals(toast()));
        assertEquals("1", WeShopDetailPageView.getCartBadge(page).getText().toString());
        assertEquals(View.VISIBLE, WeShopDetailPageView.getCartBadge(page).getVisibility());
        assertEquals(1, MyApplication.cartCount);
        // The server keeps the cart, so the badge, MyApplication.cartCount and the store row must
        // all read 1.
        assertEquals(1, (int) server.store().cart(user).get(0).get("count"));
    }

    @Test
    public void refusedCartAddShowsTheServersMessage() throws Exception {
        WeShopDetailPageView page = item(1);
        slide(page, "加入购物车");
        tap(page, "加入购物车");
        // Item 1 has specs, so the server refuses an add without a chosen SKU and the app shows
        // the server's own message.
        waitFor(() -> "please choose a spec".equals(toast()));
        assertTrue(server.store().cart(user).isEmpty());
    }

    @Test
    public void cartErrorShowsItsText() throws Exception {
        WeShopDetailPageView page = item(2);
        slide(page, "加入购物车");
        // With the server stopped, the request fails and the toast carries the exception text,
        // matched case-insensitively on "connect".
        server.stop();
        server = null;
        tap(page, "加入购物车");
        waitFor(() -> toast() != null && toast().toLowerCase().contains("connect"));
    }

    @Test
    public void buyNowOpensTheOrderScreenOnlyWithAnAccount() throws Exception {
        WeShopDetailPageView page = item(1);
        slide(page, "立即购买");
        // Size 1 with colour 2 resolves to SKU 16, which the order screen's parameters carry
        // together with a count of 1.
        WeShopDetailPageView.getSizeViews(page)[1].performClick();
        WeShopDetailPageView.getColorViews(page)[2].performClick();
        tap(page, "立即购买");
        ActionItem order = nextAction(page);
        assertEquals(230, order.type);
        assertEquals("&ItemID=1&SkuID=16&BuyCount=1", order.actionParam);
        // With an empty login string, buy now starts no screen, so nextAction times out and
        // returns null.
        ServerConfig.loginString = "";
        tap(page, "立即购买");
        assertNull(nextAction(page));
    }

    @Test
    public void addedSwitchGoesThroughTheServer() throws Exception {
        WeShopDetailPageView page = item(1);
        tap(page, "收藏");
        // The button label flips only after the server answers, hence the wait before checking the
        // toast and the store.
        waitFor(() -> "已收藏".equals(WeShopDetailPageView.getActionButton(page).getText().toString()));
        assertEquals("收藏成功", toast());
        assertTrue(server.store().shop.isAdded(user.userName, 1));
        tap(page, "已收藏");
        waitFor(() -> "收藏".equals(WeShopDetailPageView.getActionButton(page).getText().toString()));
        assertEquals("已取消收藏", toast());
        assertFalse(server.store().shop.isAdded(user.userName, 1));
    }

    @Test
    public void shareOrdersFilterTabsAndTouch() throws Exception {
        WeShopDetailPageView page = item(1);
        tap(page, "分享");
        Intent share = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        // Sharing starts a chooser; the wrapped intent's text begins with the item name followed
        // by a link.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("Green tea http"));
        tap(page, "订单");
        BaseActivity orders = open(BaseActivity.class, nextStarted((Activity) page.getContext()));
        assertTrue(orders.contentLayout.getChildAt(0) instanceof WeShopMyOrderView);
        tap(page, "筛选");
        // The filter screen starts asynchronously, so the test waits for it before nextAction
        // takes it.
        waitFor(() -> shadowOf((Activity) page.getContext()).peekNextStartedActivity() != null);
        assertEquals("FilterType=3", nextAction(page).actionParam);
        tap(page, "详情");
        // The detail tab shows the description and hides the comments, so find misses the comment
        // text until the comment tab is chosen.
        assertNotNull(find(page, "Spring leaves from the hills."));
        assertNull(find(page, "Fresh and sweet."));
        tap(page, "评论");
        assertNotNull(find(page, "Fresh and sweet."));
        BaseActivity activity = (BaseActivity) page.getContext();
        // A popup is shown on purpose; a spinner selection followed by a touch down on the page
        // must dismiss it and make it non-touchable.
        activity.popup.setContentView(new View(activity));
        activity.popup.showAsDropDown(page);
        WeShopDetailPageView.getTabSpinner(page).setSelection(1);
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(activity.popup.isShowing());
        assertFalse(activity.popup.isTouchable());
    }

    @Test
    public void shopLinksAndBuyersOpenTheirPages() throws Exception {
        WeShopDetailPageView page = item(1);
        tap(page, "店铺");
        tap(page, "店铺主页");
        assertEquals("&hpUid=201", nextAction(page).actionParam);
        tap(page, "店主资料");
        assertEquals("&hpUid=202", nextAction(page).actionParam);
        tap(page, "进入店铺");
        ActionItem shop = nextAction(page);
        assertEquals(200010, shop.type);
        assertEquals("&shopId=1", shop.actionParam);
        tap(page, "联系卖家");
        assertEquals("/pages/contact.html", nextAction(page).url);
        tap(page, "Tea pot");
        assertEquals("&ItemID=3", nextAction(page).actionParam);
        // With no active network, the consult tap starts nothing.
        shadowOf((ConnectivityManager) page.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(page, "咨询");
        assertNull(nextAction(page));
        // The buyers list is the second child of the content view; the view for row 1 opens the
        // profile of user 302.
        AdapterView<?> buyers = (AdapterView<?>) ((ViewGroup) WeShopDetailPageView.getContentView(page)).getChildAt(1);
        buyers.getAdapter().getView(1, null, buyers).performClick();
        assertEquals("&hpUid=302", nextAction(page).actionParam);
    }

    @Test
    public void commentsReplyPostKeepThreeAndOpenProfiles() throws Exception {
        WeShopDetailPageView page = item(1);
        ListView list = WeShopDetailPageView.getCommentListView(page);
        advance(100);
        // Reply on the first comment fills the input with "@" plus the commenter's name and a
        // colon; the posted reply stores that commenter's uid, 301, as replyUid.
        list.getChildAt(0).findViewById(R.id.detail_comment_comment).performClick();
        assertEquals("@Lin:", WeShopDetailPageView.getCommentInput(page).getText().toString());
        WeShopDetailPageView.getCommentInput(page).append(" thanks");
        tap(page, "发送");
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(301, server.store().shop.comments().get(0).replyUid);
        WeShopDetailPageView.getCommentInput(page).setText("second");
        tap(page, "发送");
        // A second post becomes the newest first comment, yet the list still shows 3 rows.
        waitFor(() -> "second".equals(WeShopDetailPageView.getDetailData(page).commentPage.items.get(0).content));
        assertEquals(3, list.getAdapter().getCount());
        advance(100);
        // Row 2 now holds the original first comment, whose avatar opens that author's profile.
        list.getChildAt(2).findViewById(R.id.detail_comment_avatar).performClick();
        assertEquals("&hpUid=301", nextAction(page).actionParam);
    }

    @Test
    public void deletingTheLastOwnCommentFadesItOutAndShowsNoComments() throws Exception {
        // Item 3 starts with no comments, so the empty layout is visible before anything is
        // posted.
        WeShopDetailPageView page = item(3);
        assertEquals(View.VISIBLE, WeShopDetailPageView.getEmptyCommentLayout(page).getVisibility());
        WeShopDetailPageView.getCommentInput(page).setText("mine");
        tap(page, "发送");
        ListView list = WeShopDetailPageView.getCommentListView(page);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        advance(100);
        View row = list.getChildAt(0);
        row.findViewById(R.id.img_comment).performClick();
        waitFor(() -> server.store().shop.comments().stream().noneMatch(c -> c.sID == 3));
        // Each round advances the clock so the fade-out runs until the list is GONE.
        waitFor(() -> {
            advance(100);
            return list.getVisibility() == View.GONE;
        });
        assertEquals("暂无评论", WeShopDetailPageView.getEmptyCommentText(page).getText().toString());
    }

    private static AlbumItem tile() {
        // A preselected tile of type 3; the picker result must keep it after the photos taken from
        // storage.
        return new AlbumItem(3, "");
    }

    private static WeShopAlbumView album(int photos) throws Exception {
        // Empty files named p0.jpg, p1.jpg and so on in DCIM are enough for the picker to list
        // them as photos.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        for (int i = 0; i < photos; i++)
            new FileOutputStream(new File(dcim, "p" + i + ".jpg")).close();
        ActionItem item = new ActionItem();
        item.type = 200007;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item)
                .putExtra("CoverInfo", "/img/cover.png").putParcelableArrayListExtra("SelectedPics", new ArrayList<AlbumItem>(Arrays.asList(tile())));
        return (WeShopAlbumView) open(BaseActivity.class, intent).contentLayout.getChildAt(0);
    }

    @Test
    public void pickerTakesNinePhotosATapRemovesOneAndDoneReturnsThem() throws Exception {
        WeShopAlbumView view = album(10);
        AdapterView<?> picker = (AdapterView<?>) ((ViewGroup) view).getChildAt(1);
        // Clicks all 10 photos: the photo list holds 10 entries while the counter stops at 9/9 and
        // the hint starts an animation.
        for (int i = 0; i < 10; i++)
            picker.performItemClick(null, i, i);
        assertEquals(10, WeShopAlbumView.getPhotos(view).size());
        assertEquals("9/9", WeShopAlbumView.getCountText(view).getText().toString());
        assertNotNull(WeShopAlbumView.getHintView(view).getAnimation());
        AdapterView<?> album = (AdapterView<?>) ((ViewGroup) view).getChildAt(3);
        // Removing the first chosen entry lowers the count to 8/9 and unchecks that photo in the
        // picker.
        album.getAdapter().getView(0, null, album).performClick();
        assertEquals("8/9", WeShopAlbumView.getCountText(view).getText().toString());
        assertFalse(WeShopAlbumView.getPhotoPicker(view).checkedStates.get(0));
        tap(view, "完成");
        Activity activity = (Activity) view.getContext();
        // Done returns result code 50000 with 9 items, the preselected type-3 tile last.
        assertEquals(50000, shadowOf(activity).getResultCode());
        ArrayList<AlbumItem> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("SelectedPics");
        assertEquals(9, picked.size());
        assertEquals(3, picked.get(8).type);
    }

    @Test
    public void cameraPhotoJoinsAndUnmountedStorageShowsItsDialog() throws Exception {
        WeShopAlbumView view = album(0);
        tap(view, "拍照");
        // Before mounting, the external storage state here is "removed", and the camera button
        // shows a dialog containing that state.
        assertNotNull(dialogWith("存储卡不可用：removed"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(view, "拍照");
        Activity activity = (Activity) view.getContext();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // A successful camera result adds the camera file at the front, so the list is that photo
        // plus the preselected tile.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(2, WeShopAlbumView.getPhotos(view).size());
        assertTrue(WeShopAlbumView.getPhotos(view).get(0).url.endsWith("/files/camera.jpg"));
    }

    @Test
    public void shopHomeShowsItemsInPairsOpensOneAndReloads() throws Exception {
        BaseActivity activity = open(200010, "&shopId=1");
        ListView list = (ListView) ((ViewGroup) activity.contentLayout.getChildAt(0)).getChildAt(1);
        // Shows two rows for the shop's items; clicking in the first row opens item 2.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Green tea", ((TextView) row.findViewById(0x7f0a0182)).getText().toString());
        assertEquals("\u00a58.00", ((TextView) row.findViewById(0x7f0a0187)).getText().toString());
        row.findViewById(0x7f0a0184).performClick();
        assertEquals("&ItemID=2", nextAction(list).actionParam);
        Object before = list.getAdapter().getItem(0);
        tap(activity.contentLayout, "刷新");
        // A reload succeeds when the first row holds a new object, while the count stays 2.
        waitFor(() -> list.getAdapter().getItem(0) != before);
        assertEquals(2, list.getAdapter().getCount());
    }
}
