/*
 * Robolectric tests that drive the app's web page, image popup and viewer, media player, album and
 * file browser against the local HTTP server whose port the base class provides. Most tests fetch
 * an action item of a given type from the server's app configuration with action, hand it to
 * ActionLauncher through launch, and check which activity the router started before opening it.
 * The web-page tests share webPage, which also waits until the WebView has been asked to load a
 * URL. Assertions read Robolectric shadows (loaded URLs, history calls, started intents, shown
 * dialogs and toasts), and get lets a test prove the content the app should show is really served.
 */
package cn.ralrotra.client3779080;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppData;
import unnamed.AppUtils;
import unnamed.FileListAdapter;
import unnamed.HtmlModeState;
import unnamed.HttpClient;
import unnamed.ServerConfig;

public class WebMediaTest extends AppTestBase {
    /** The server's action of this type, from the app configuration the home screen shows. */
    static ActionItem action(int type) throws Exception {
        // The configuration is fetched through the app's own HttpClient at the URL ServerConfig
        // gives the app, so the test sees the same actions as the home screen.
        Context app = RuntimeEnvironment.getApplication();
        for (ActionItem item : new AppData(HttpClient.request(app, ServerConfig.getServerUrl(app, "/weshop/app/AppConfig.json?"), 0, true, true)).actions)
            if (item.type == type)
                return item;
        // Null when no action has this type; callers pass the result on without checking.
        return null;
    }

    /** The screen the router opens for the item, created and resumed. */
    static <T extends Activity> T launch(Class<T> type, ActionItem item) {
        // The application, not an activity, is the context, so the router's intent is read from
        // the application's shadow.
        Application app = RuntimeEnvironment.getApplication();
        ActionLauncher.open(app, item, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails early if the item routes to a different screen, before open builds a screen from
        // that same intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static String get(String url) throws Exception {
        // Reads the whole body straight from the server as UTF-8, bypassing the app.
        return new String(new URL(url).openStream().readAllBytes(), "UTF-8");
    }

    static String url(String path) {
        // Tests compare these strings exactly with the URLs the app loads, so a different host or
        // port in the app makes those comparisons fail.
        return "http://127.0.0.1:" + server.port() + path;
    }

    static WebChromeClient.FileChooserParams anyFile() {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] { "" }; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    static void touch(View view, int action, float y) {
        // One synthetic event at x=10 and the given y, with down and event time 0; only y varies
        // because the drag checks measure vertical movement.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    private static HtmlModeActivity webPage() throws Exception {
        HtmlModeActivity activity = launch(HtmlModeActivity.class, action(3));
        // Both the WebView and a loaded URL must exist before tests read the WebView's shadow.
        // Each call launches a separate activity.
        waitFor(() -> activity.webView != null && shadowOf(activity.webView).getLastLoadedUrl() != null);
        return activity;
    }

    private static int shown(String text) {
        int n = 0;
        // Counts, rather than finds, showing dialogs whose message contains the text, so a test
        // can prove exactly one question opened. String.valueOf turns a null message into "null"
        // instead of throwing; the cast expects every shown dialog to be an AlertDialog.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            n += d.isShowing() && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text) ? 1 : 0;
        return n;
    }

    @Test
    public void webPageOpensFromItsActionAndLoadsTheServersPage() throws Exception {
        HtmlModeActivity activity = webPage();
        assertEquals(url("/pages/web.html"), shadowOf(activity.webView).getLastLoadedUrl());
        // Confirms the server itself serves the page the WebView was pointed at.
        assertTrue(get(url("/pages/web.html")).contains("<h1>Web shop</h1>"));
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        // Network images stay blocked while loading and are unblocked once the client reports the
        // page finished.
        assertTrue(activity.webView.getSettings().getBlockNetworkImage());
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, url("/pages/web.html"));
        assertFalse(activity.webView.getSettings().getBlockNetworkImage());
        // A link on the same server stays in the WebView (false). A link to another host is taken
        // over (true) and handed to the system as a view intent for that URI.
        assertFalse(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, url("/pages/news.html")));
        assertTrue(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "http://other.example/page"));
        assertEquals(Uri.parse("http://other.example/page"), nextStarted(activity).getData());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webToolbarLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.webMenuButton).getVisibility());

        // A fresh copy of the action, so adding parameters does not affect other launches; with
        // both flags the screen is landscape, full screen and without toolbar.
        ActionItem item = action(3);
        item.actionParam = "&fullscreen=1&landscape=1";
        HtmlModeActivity full = launch(HtmlModeActivity.class, item);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, full.getRequestedOrientation());
        assertTrue((full.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        waitFor(() -> full.webView != null);
        assertEquals(View.GONE, full.findViewById(R.id.webToolbarLayout).getVisibility());
    }

    @Test
    public void toolbarAndFloatingButtonsMoveThroughThePageAndAskBeforeLeaving() throws Exception {
        HtmlModeActivity activity = webPage();
        WebView web = activity.webView;
        // Gives the shadow a history before the back, forward and refresh buttons are pressed,
        // each of which should reach the WebView once.
        shadowOf(web).pushEntryToHistory(url("/pages/web.html"));
        shadowOf(web).pushEntryToHistory(url("/pages/news.html"));
        activity.findViewById(R.id.webBackButton).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        activity.findViewById(R.id.webForwardButton).performClick();
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        activity.findViewById(R.id.webRefreshButton).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // With no history to go back to, the back button asks the exit question instead; the
        // negative button dismisses it.
        shadowOf(web).setCanGoBack(false);
        activity.findViewById(R.id.webBackButton).performClick();
        String question = activity.getString(R.string.exit_confirm);
        click(dialogWith(question), AlertDialog.BUTTON_NEGATIVE);
        assertNull(dialogWith(question));

        // A touch on the page hides the toolbar and shows the floating home and share buttons in
        // its place.
        touch(web, MotionEvent.ACTION_DOWN, 10);
        View home = activity.findViewById(R.id.webHomeButton), share = activity.findViewById(R.id.webShareButton);
        assertEquals(View.GONE, activity.findViewById(R.id.webToolbarLayout).getVisibility());
        assertEquals(View.VISIBLE, home.getVisibility());
        // Lets 50 ms of scheduled work run before the starting position is read.
        advance(50);
        int top = home.getTop();
        // A drag from y=300 to y=200 moves both floating buttons up by the 100 pixels dragged (top
        // - 100). Because it was a drag, the release does not count as a tap, so no exit question
        // appears.
        touch(home, MotionEvent.ACTION_DOWN, 300);
        touch(home, MotionEvent.ACTION_MOVE, 200);
        touch(home, MotionEvent.ACTION_UP, 200);
        assertEquals(top - 100, home.getTop());
        assertEquals(top - 100, share.getTop());
        assertNull(dialogWith(question));
        // Press and release at the same y is a tap on home, which shows exactly one exit question.
        touch(home, MotionEvent.ACTION_DOWN, 200);
        touch(home, MotionEvent.ACTION_UP, 200);
        assertEquals(1, shown(question));
        click(dialogWith(question), AlertDialog.BUTTON_NEGATIVE);
        // A tap on share brings the toolbar back and hides the floating buttons again.
        touch(share, MotionEvent.ACTION_DOWN, 200);
        touch(share, MotionEvent.ACTION_UP, 200);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webToolbarLayout).getVisibility());
        assertEquals(View.GONE, home.getVisibility());
    }

    @Test
    public void fileInputOpensTheChooserAndThePickedFileReachesThePage() throws Exception {
        HtmlModeActivity activity = webPage();
        // A one-slot array lets the callback lambda store the picked URIs where the test can read
        // them.
        Uri[][] picked = new Uri[1][];
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, value -> picked[0] = value, anyFile());
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is started for result with request code 1 and wraps a GET_CONTENT intent for
        // images.
        assertEquals(1, chooser.requestCode);
        Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        Uri photo = Uri.parse("content://media/photo/1");
        // A result carrying one data URI reaches the page's callback as a one-element array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);
    }

    @Test
    public void alertShowsNativelyAndTheBridgeSetsTheTitle() throws Exception {
        HtmlModeActivity activity = webPage();
        // True means the app handles the alert itself, as a native dialog whose message is the
        // alert text; this JsResult ignores the outcome.
        assertTrue(shadowOf(activity.webView).getWebChromeClient().onJsAlert(activity.webView, "", "Saved", new JsResult(result -> { })));
        click(dialogWith("Saved"), AlertDialog.BUTTON_NEGATIVE);
        assertNull(dialogWith("Saved"));
        // The bridge is registered as "zhuievent". Its setTitle must carry the platform
        // annotation, since on current Android only annotated methods are callable from the page's
        // script.
        JavascriptInterface bridge = (JavascriptInterface) shadowOf(activity.webView).getJavascriptInterface("zhuievent");
        assertTrue(JavascriptInterface.class.getMethod("setTitle", String.class).isAnnotationPresent(android.webkit.JavascriptInterface.class));
        // setTitle ends up in subtitle, and close finishes the screen.
        bridge.setTitle("Web shop");
        assertEquals("Web shop", activity.subtitle);
        bridge.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadIsConfirmedThenHandedToTheSystem() throws Exception {
        HtmlModeActivity activity = webPage();
        String song = url("/media/song.wav");
        // The download URL really serves a WAV file (it starts with "RIFF").
        assertTrue(get(song).startsWith("RIFF"));
        // A download first asks for confirmation; the positive button then hands a VIEW intent for
        // the file's URL to the system.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(song, "", "", "audio/wav", 8044);
        click(dialogWith(activity.getString(R.string.downloadconfirm)), AlertDialog.BUTTON_POSITIVE);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(song, view.getDataString());
    }

    @Test
    public void bannerIconIsCachedFadesAfterItsTimeAndItsTapOpensItsAction() throws Exception {
        HtmlModeActivity activity = webPage();
        ImageView icon = activity.findViewById(R.id.webBannerIcon);
        assertNotNull(icon.getDrawable());
        // The banner image is written to the app's private files as "ZHUI_ICONCACHE_", the
        // AppUtils.hash of its URL, then ".png".
        assertTrue(activity.getFileStreamPath("ZHUI_ICONCACHE_" + AppUtils.hash(url("/img/banner_400x100.png")) + ".png").exists());
        View banner = activity.findViewById(R.id.web_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // After BANNER_MILLIS of simulated time the banner is gone.
        advance(HtmlModeState.BANNER_MILLIS);
        assertEquals(View.GONE, banner.getVisibility());

        // On a second launch the icon is tapped before the time runs out. That hides the banner at
        // once and opens the banner's own action, whose id is 902.
        HtmlModeActivity again = webPage();
        again.findViewById(R.id.webBannerIcon).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.web_banner).getVisibility());
        Intent news = shadowOf(again).getNextStartedActivity();
        assertEquals(902, ((ActionItem) news.getSerializableExtra("ActionItem")).id);
    }

    @Test
    public void childScreenResultsAndTheBackKey() throws Exception {
        HtmlModeActivity activity = webPage();
        // Results from a child screen, by code: 2 reloads the page; 7 starts an intent with
        // CLEAR_TOP and SINGLE_TOP; 8 starts one with RELOAD true; 6 finishes this screen and
        // passes result code 2 up.
        activity.onActivityResult(ActionLauncher.REQUEST_CODE, 2, null);
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        activity.onActivityResult(ActionLauncher.REQUEST_CODE, 7, null);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, shadowOf(activity).getNextStartedActivity().getFlags());
        activity.onActivityResult(ActionLauncher.REQUEST_CODE, 8, null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("RELOAD", false));
        activity.onActivityResult(ActionLauncher.REQUEST_CODE, 6, null);
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        HtmlModeActivity other = webPage();
        shadowOf(other.webView).pushEntryToHistory(url("/pages/web.html"));
        shadowOf(other.webView).pushEntryToHistory(url("/pages/news.html"));
        // With history the back key goes back and is consumed. The next press has no history left,
        // so it is not consumed and the activity finishes.
        assertTrue(other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(other.isFinishing());
        assertFalse(other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(other.isFinishing());
    }

    @Test
    public void imagePopupShowsTheServersPictureAndOpensTheViewer() throws Exception {
        ImageViewDialogActivity popup = launch(ImageViewDialogActivity.class, action(4));
        ImageView image = popup.findViewById(R.id.dialog_image);
        // The popup scales the picture to four fifths of the screen width; a 320-pixel-wide
        // display, for example, gives 320 * 4 / 5 = 256 pixels.
        int width = popup.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width);
        // The open button starts the full viewer for source "p7" and closes the popup.
        popup.findViewById(R.id.dialog_open).performClick();
        Intent viewer = shadowOf(popup).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("p7", viewer.getStringExtra("SourceID"));
        assertTrue(popup.isFinishing());

        ImageViewDialogActivity other = launch(ImageViewDialogActivity.class, action(4));
        // A touch at (5, 5) on a second popup finishes it without opening the viewer.
        other.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(other.isFinishing());
    }

    @Test
    public void imageViewerShowsThePictureTogglesItsBarAndRunsItsActions() throws Exception {
        ImageViewerActivity viewer = open(ImageViewerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class).putExtra("SourceID", "p7"));
        WebView web = viewer.webView;
        // The viewer loads HTML with a base URL rather than a URL, so the picture address is taken
        // from the src attribute in that HTML.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String picture = shadowOf(web).getLastLoadDataWithBaseURL().data.replaceAll(".*src=\"([^\"]*)\".*", "$1");
        // The address must be under the server's /img/p7_ path and serve PNG data.
        assertTrue(picture, picture.startsWith(url("/img/p7_")));
        assertTrue(get(picture).contains("PNG"));
        View bar = viewer.findViewById(R.id.viewer_bar);
        // Tapping the bar hides it, and touching the page shows it again.
        bar.performClick();
        assertEquals(View.GONE, bar.getVisibility());
        touch(web, MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.VISIBLE, bar.getVisibility());

        GridView actions = viewer.findViewById(R.id.viewer_actions);
        // Entry 0 of the action grid is home, which opens main; entry 1 reloads.
        View home = actions.getAdapter().getView(0, null, actions), reload = actions.getAdapter().getView(1, null, actions);
        assertEquals(viewer.getString(R.string.viewer_home), ((TextView) home.findViewById(R.id.row_title)).getText());
        home.performClick();
        assertEquals(main.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        // Loading empty HTML first makes the next wait prove that reload brought the picture back,
        // rather than matching the old page.
        web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        reload.performClick();
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains(picture));
        viewer.findViewById(R.id.viewer_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void imageViewerLoadErrorShowsItsToast() {
        ImageViewerActivity viewer = open(ImageViewerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class).putExtra("SourceID", "p7"));
        // Error -2 with its description: the toast text is viewer_load_error, then ": ", then that
        // description.
        shadowOf(viewer.webView).getWebViewClient().onReceivedError(viewer.webView, -2, "host not found", url("/img/p7.png"));
        assertTrue(ShadowToast.showedToast(viewer.getString(R.string.viewer_load_error) + ": host not found"));
    }

    @Test
    public void mediaPlayerPlaysPausesSeeksAndShowsTheTime() throws Exception {
        ActionItem music = action(5);
        assertTrue(get(url(music.url)).startsWith("RIFF"));
        // Gives the shadow player a 120000 ms file with a 10 ms preparation delay at the action's
        // URL, so it can be prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(music.url)), new ShadowMediaPlayer.MediaInfo(120000, 10));
        MediaPlayerActivity player = launch(MediaPlayerActivity.class, music);
        // 20 ms covers the 10 ms preparation, after which the loading view is hidden and playback
        // has started.
        advance(20);
        assertEquals(View.GONE, player.findViewById(R.id.media_loading).getVisibility());
        assertEquals("film", ((TextView) player.findViewById(R.id.media_title)).getText());
        assertTrue(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
        // At 30 s of 120 s the label reads "00:30 / 02:00", and the seek bar is at 30000 * 100 /
        // 120000 = 25, so its range is 0 to 100.
        advance(30000);
        TextView time = player.findViewById(R.id.media_time);
        waitFor(() -> time.getText().toString().equals("00:30 / 02:00"));
        SeekBar seek = player.findViewById(R.id.media_seek);
        assertEquals(25, seek.getProgress());
        // A user move to 50 seeks to half of 120000, which is 60000 ms; advance(0) runs any work
        // queued for now.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
        advance(0);
        assertEquals(60000, MediaPlayerActivity.getMediaPlayer(player).getCurrentPosition());
        // Play toggles playback off and switches the button to the play icon.
        player.findViewById(R.id.media_play).performClick();
        assertFalse(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
        assertEquals(R.drawable.media_play, shadowOf(((ImageView) player.findViewById(R.id.media_play)).getDrawable()).getCreatedFromResId());
        player.findViewById(R.id.media_close).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void albumShowsThePicturesAndASwipeMovesToTheNext() throws Exception {
        String[] pictures = { url("/img/a1_80x60.png"), url("/img/a2_80x60.png"), url("/img/a3_80x60.png") };
        AlbumActivity album = open(AlbumActivity.class, new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("isExtends", true).putExtra("piclist", pictures));
        // The title shows position over count.
        waitFor(() -> album.titleText.getText().toString().equals("1/3"));
        // Press at x=10 and release at x=-150 is a leftward swipe of 160 pixels, which moves to
        // the second picture.
        touch(album.contentLayout, MotionEvent.ACTION_DOWN, 100);
        album.contentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -150, 100, 0));
        waitFor(() -> album.titleText.getText().toString().equals("2/3"));
        // The newly selected gallery view must end up with a loaded image.
        ImageView shown = (ImageView) AlbumActivity.getGallery(album).getSelectedView();
        waitFor(() -> shown.getDrawable() != null);
    }

    @Test
    public void fileBrowserListsFoldersAndAnUnreadableOneShowsTheToast() throws Exception {
        // A "photos" folder with one file, and an empty "gone" folder, exist under external
        // storage before the list is built.
        File root = Environment.getExternalStorageDirectory();
        File photos = new File(root, "photos");
        photos.mkdirs();
        new File(photos, "a.jpg").createNewFile();
        File gone = new File(root, "gone");
        gone.mkdir();
        FileListActivity files = launch(FileListActivity.class, action(6));
        ListView list = files.listView;
        // The list starts at the storage root, whose path is the title.
        assertEquals(root.getPath(), files.titleText.getText().toString());
        int at = FileListActivity.getFileList(files).indexOf(photos.getPath());
        // Folders show their name with a trailing slash.
        assertEquals("photos/", ((TextView) list.getAdapter().getView(at, null, list)).getText());
        list.performItemClick(null, at, 0);
        assertEquals(photos.getPath(), files.titleText.getText().toString());
        // Inside photos, row 1 is the file. The test then clicks row 0 and next looks for "gone"
        // in the list, expecting to be back at the root.
        assertEquals("a.jpg", ((TextView) list.getAdapter().getView(1, null, list)).getText());
        list.performItemClick(null, 0, 0);
        // Deleting "gone" after the list was built leaves a row for a folder that no longer
        // exists; clicking that row shows a toast.
        assertTrue(gone.delete());
        list.performItemClick(null, FileListActivity.getFileList(files).indexOf(gone.getPath()), 0);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The adapter's getPosition finds the photos row again, and it still opens.
        list.performItemClick(null, ((FileListAdapter) list.getAdapter()).getPosition(photos.getPath()), 0);
        assertEquals(photos.getPath(), files.titleText.getText().toString());
    }
}
