/*
 * Robolectric tests that open a ContentShowView reader inside BaseActivity against the shared stub
 * ShopServer. They check the HTML the reader renders, paging on scroll, status and network
 * failures, the toolbar, the options menu and the WebView client and chrome callbacks. The helpers
 * fit together: reader launches the screen for an ActionItem, loaded waits for the first page,
 * html reads what was last passed to loadDataWithBaseURL, and reads counts server fetches of item
 * "n1". The server is static and shared between tests, so any test that changes its flags or stops
 * it puts it back in a finally block.
 */
package cn.ralrotra.client3779080;

import static cn.ralrotra.client3779080.WebMediaTest.action;
import static cn.ralrotra.client3779080.WebMediaTest.launch;
import static cn.ralrotra.client3779080.WebMediaTest.touch;
import static cn.ralrotra.client3779080.WebMediaTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3779080.view.ContentShowView;
import stubs.server.ShopServer;
import unnamed.ActionItem;

public class ContentReaderTest extends AppTestBase {
    /**
     * The cast assumes the reader is the first child of contentLayout; it fails with
     * ClassCastException if the screen puts any other view there first.
     */
    private static ContentShowView reader(ActionItem item) throws Exception {
        BaseActivity activity = launch(BaseActivity.class, item);
        return (ContentShowView) activity.contentLayout.getChildAt(0);
    }

    /**
     * "New arrivals" is text from the first content page of action(1), so its presence means the
     * first page has been rendered.
     */
    private static ContentShowView loaded() throws Exception {
        ContentShowView reader = reader(action(1));
        waitFor(() -> html(reader).contains("New arrivals"));
        return reader;
    }

    /**
     * Returns an empty string before the first load, so waitFor conditions can call contains
     * without a NullPointerException.
     */
    private static String html(ContentShowView reader) {
        return shadowOf(reader.webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(reader.webView).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Each page the reader fetches from the server adds one to this count, which lets tests tell a
     * real refetch from a local re-render.
     */
    private static int reads() {
        return server.store().reads("n1");
    }

    /**
     * Returns null unless the latest dialog is still showing and its title matches exactly, so it
     * can be polled inside waitFor.
     */
    private static AlertDialog dialogTitled(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle())) ? dialog : null;
    }

    @Test
    public void contentLoadsAsHtmlAndTheNextPageFollowsTheScroll() throws Exception {
        // The count is taken before launching because the first load itself adds one: before + 1
        // after page 1, before + 2 after page 2.
        int before = reads();
        ContentShowView reader = loaded();
        assertEquals("Shop news", reader.context.titleText.getText().toString());
        assertFalse(reader.progressDialog.isShowing());
        // With default settings the rendered page has its script tags removed; the options-menu
        // test shows they stay once optimization is turned off.
        assertFalse(html(reader).contains("<script>"));
        assertTrue(html(reader).contains(url("/img/news_200x100.png")));
        assertEquals(before + 1, reads());
        // Scrolling to y=40 requests the next page, which is appended: both pages' texts stay in
        // the HTML, CurrentPage becomes 2 and the server counts a second read.
        reader.webView.scrollTo(0, 40);
        waitFor(() -> html(reader).contains("Opening hours"));
        assertTrue(html(reader).contains("New arrivals"));
        assertEquals(2, reader.CurrentPage);
        assertEquals(before + 2, reads());
    }

    @Test
    public void failedStatusOffersTheServersActionsAndRetryLoadsAgain() throws Exception {
        // contentUpdating makes the server answer with a failure status; the finally block clears
        // it again because the server is shared.
        server.store().contentUpdating = true;
        try {
            ContentShowView reader = reader(action(1));
            waitFor(() -> dialogTitled("the content is being updated") != null);
            AlertDialog dialog = dialogTitled("the content is being updated");
            // The reader puts its own retry entry first in the list. The flag is cleared before
            // clicking it so that the retry succeeds.
            assertEquals(reader.context.getString(R.string.retry), shadowOf(dialog).getItems()[0]);
            server.store().contentUpdating = false;
            shadowOf(dialog).clickOnItem(0);
            waitFor(() -> html(reader).contains("New arrivals"));
        } finally {
            server.store().contentUpdating = false;
        }
        // itemId "none" makes the server answer "no such content" with one action; clicking it
        // starts an activity whose ActionItem has id 903.
        ActionItem missing = action(1);
        missing.itemId = "none";
        ContentShowView reader = reader(missing);
        waitFor(() -> dialogTitled("no such content") != null);
        AlertDialog dialog = dialogTitled("no such content");
        assertEquals(1, shadowOf(dialog).getItems().length);
        shadowOf(dialog).clickOnItem(0);
        assertEquals(903, ((ActionItem) shadowOf(reader.context).getNextStartedActivity().getSerializableExtra("ActionItem")).id);
    }

    @Test
    public void unreachableServerShowsTheErrorToast() throws Exception {
        ActionItem news = action(1);
        // The port is kept so that the finally block can restart the server at the same address
        // for later tests.
        int port = server.port();
        server.stop();
        try {
            ContentShowView reader = reader(news);
            waitFor(() -> ShadowToast.showedToast(reader.context.getString(R.string.network_error)));
            // After the network error the loading flag must be false, or the reader would stay
            // stuck in a loading state.
            assertFalse(reader.loading);
        } finally {
            server = ShopServer.start(port);
        }
    }

    @Test
    public void toolbarGoesThroughTheReadersHistoryRefreshesSharesAndDrags() throws Exception {
        // This item has only a type and an itemId set, and it still renders the same content page.
        ActionItem byId = new ActionItem();
        byId.type = 1;
        byId.itemId = "n1";
        ContentShowView reader = reader(byId);
        waitFor(() -> html(reader).contains("New arrivals"));
        BaseActivity activity = reader.context;
        WebViewClient client = shadowOf(reader.webView).getWebViewClient();
        String page = url("/pages/web.html");
        // A plain http link is left to the WebView, and doUpdateVisitedHistory records it, so the
        // reader now counts as being on a web page.
        assertFalse(client.shouldOverrideUrlLoading(reader.webView, page));
        client.doUpdateVisitedHistory(reader.webView, page, false);
        // While a web page is shown, refresh reloads the WebView instead of fetching the content
        // again.
        reader.findViewById(R.id.content_refresh).performClick();
        assertEquals(1, shadowOf(reader.webView).getReloadInvocations());
        // Loading empty data clears the html helper, so the following wait only passes once going
        // back has rendered the content again; after that one entry stays in historyback.
        reader.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        reader.findViewById(R.id.content_back).performClick();
        waitFor(() -> html(reader).contains("New arrivals"));
        assertEquals(1, reader.historyback.size());

        // Back on the content page, refresh fetches from the server again, which the read count
        // shows.
        int before = reads();
        reader.findViewById(R.id.content_refresh).performClick();
        waitFor(() -> reads() == before + 1);
        // Two history entries followed by goBack leave a forward entry, so the forward button
        // calls goForward exactly once.
        shadowOf(reader.webView).pushEntryToHistory(page);
        shadowOf(reader.webView).pushEntryToHistory(url("/pages/news.html"));
        reader.webView.goBack();
        reader.findViewById(R.id.content_forward).performClick();
        assertEquals(1, shadowOf(reader.webView).getGoForwardInvocations());

        // Share passes the title to ShareActivity. ShareActivity starts an intent that carries an
        // ACTION_SEND under EXTRA_INTENT, with text "title url", and then finishes itself.
        reader.findViewById(R.id.content_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("Shop news", share.getStringExtra("Title"));
        ShareActivity sharing = open(ShareActivity.class, share);
        Intent send = shadowOf(sharing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Shop news " + url("/pages/news.html"), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(sharing.isFinishing());

        View tool = reader.findViewById(R.id.content_tool);
        advance(50);
        int top = tool.getTop();
        // A drag from y=300 to y=200 moves the toolbar and the menu up by 100 together and does
        // not close the screen.
        touch(tool, MotionEvent.ACTION_DOWN, 300);
        touch(tool, MotionEvent.ACTION_MOVE, 200);
        touch(tool, MotionEvent.ACTION_UP, 200);
        assertEquals(top - 100, tool.getTop());
        assertEquals(top - 100, reader.menu.getTop());
        assertFalse(activity.isFinishing());
        // A press and release at the same point counts as a tap, and that finishes the activity.
        touch(tool, MotionEvent.ACTION_DOWN, 200);
        touch(tool, MotionEvent.ACTION_UP, 200);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuSavesEachSettingAndReloads() throws Exception {
        ContentShowView reader = loaded();
        BaseActivity activity = reader.context;
        // The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill; the items are
        // then fired by their ids 1 to 6.
        Menu menu = new PopupMenu(activity, reader).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        SharedPreferences prefs = activity.getSharedPreferences("htmlshow", 0);
        // Item 3 opens the text-size list. Choosing index 2 stores TextAppearance_Large as
        // "txtSize" and re-renders the page with font-size:22px.
        menu.performIdentifierAction(3, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(android.R.style.TextAppearance_Large, prefs.getInt("txtSize", 0));
        waitFor(() -> html(reader).contains("font-size:22px"));

        int before = reads();
        // Item 4 turns images off. This adds CSS that hides img, refetches the content (one more
        // read) and changes the item title to the noimage string.
        menu.performIdentifierAction(4, 0);
        waitFor(() -> html(reader).contains("img{display:none}") && reads() == before + 1);
        assertEquals(activity.getString(R.string.noimage), menu.findItem(4).getTitle());
        // Item 5 saves NightMode=true and re-renders with a dark background.
        menu.performIdentifierAction(5, 0);
        waitFor(() -> html(reader).contains("background:#111"));
        assertTrue(prefs.getBoolean("NightMode", false));
        // Item 6 turns optimization off. It saves NoOptimize=1, keeps script tags in the page and
        // changes the item title to the startoptimize string.
        menu.performIdentifierAction(6, 0);
        waitFor(() -> html(reader).contains("<script>"));
        assertEquals(1, prefs.getInt("NoOptimize", 0));
        assertEquals(activity.getString(R.string.startoptimize), menu.findItem(6).getTitle());

        // Item 2 opens the page URL in another activity. Item 1 is only fired, with no assertion.
        menu.performIdentifierAction(2, 0);
        assertEquals(url("/pages/news.html"), shadowOf(activity).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(1, 0);
    }

    @Test
    public void linksKeepHistoryAppLinksAreConsumedAndErrorsShow() throws Exception {
        ContentShowView reader = loaded();
        WebViewClient client = shadowOf(reader.webView).getWebViewClient();
        // The app schemes "actiongroup:" and "action:" are consumed by the reader, while http
        // links return false and load in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(reader.webView, "actiongroup:5"));
        assertTrue(client.shouldOverrideUrlLoading(reader.webView, "action:1"));
        assertFalse(client.shouldOverrideUrlLoading(reader.webView, url("/pages/web.html")));
        // A Jump.aspx address and a normal page each add one entry to historyback.
        client.doUpdateVisitedHistory(reader.webView, url("/Jump.aspx?to=1"), false);
        assertEquals(1, reader.historyback.size());
        client.doUpdateVisitedHistory(reader.webView, url("/pages/web.html"), false);
        assertEquals(2, reader.historyback.size());
        // The error description is shown as a toast; advance(0) runs the posted task that shows
        // it.
        client.onReceivedError(reader.webView, -2, "timed out", url("/pages/web.html"));
        advance(0);
        assertTrue(ShadowToast.showedToast("timed out"));
        // onPageFinished turns network images back on even though they were blocked just before.
        reader.webView.getSettings().setBlockNetworkImage(true);
        client.onPageFinished(reader.webView, url("/pages/web.html"));
        assertFalse(reader.webView.getSettings().getBlockNetworkImage());
    }

    @Test
    public void uploadAlertLocationPromptAndDownloadFromAContentPage() throws Exception {
        ContentShowView reader = loaded();
        BaseActivity activity = reader.context;
        WebChromeClient chrome = shadowOf(reader.webView).getWebChromeClient();
        // The array is a mutable holder, since the lambda can only capture effectively final
        // variables.
        Uri[][] picked = new Uri[1][];
        chrome.onShowFileChooser(reader.webView, value -> picked[0] = value, WebMediaTest.anyFile());
        // The file chooser is started for a result with request code 1. Returning RESULT_OK with a
        // Uri hands it to the callback and clears mUploadMessage.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        Uri photo = Uri.parse("content://media/photo/2");
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);
        assertNull(reader.webView.mUploadMessage);

        chrome.onJsAlert(reader.webView, "", "Saved", new JsResult(result -> { }));
        click(dialogWith("Saved"), AlertDialog.BUTTON_NEGATIVE);
        // The second callback stores the inverse of allow, so assertTrue on both slots checks that
        // the positive button grants and the negative button refuses.
        boolean[] allowed = new boolean[2];
        chrome.onGeolocationPermissionsShowPrompt("http://shop.example", (origin, allow, retain) -> allowed[0] = allow);
        click(dialogWith("http://shop.example"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(allowed[0]);
        chrome.onGeolocationPermissionsShowPrompt("http://shop.example", (origin, allow, retain) -> allowed[1] = !allow);
        click(dialogWith("http://shop.example"), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(allowed[1]);

        // A download first asks for confirmation; the positive button opens the file URL in
        // another activity.
        shadowOf(reader.webView).getDownloadListener().onDownloadStart(url("/media/song.wav"), "", "", "audio/wav", 8044);
        click(dialogWith(activity.getString(R.string.downloadconfirm)), AlertDialog.BUTTON_POSITIVE);
        assertEquals(url("/media/song.wav"), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
