/*
 * Shows a web page in a WebView, configured by WebModeInfo and AdvInfo objects passed as
 * serializable intent extras. onCreate applies fullscreen and orientation from WebModeInfo, sets
 * the layout, renews the static CountDownLatch and starts a HtmlModeState thread. Static accessor
 * pairs expose the views, web client and drag state to other classes. onActivityResult answers the
 * page's file chooser and acts on result codes returned for request code 60234. Back walks the web
 * history before leaving.
 */
package cn.ralrotra.client3779080;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdvInfo;
import unnamed.ApiClient;
import unnamed.FadeOutRunnable;
import unnamed.HtmlModeState;
import unnamed.HtmlWebViewClient;
import unnamed.WebModeInfo;

public class HtmlModeActivity extends Activity {
    /**
     * Counted down when the banner icon has loaded (or failed). Static so the icon task can reach
     * it; each page starts a new one.
     */
    private static CountDownLatch loadLatch = new CountDownLatch(1);
    /**
     * dragArmed and dragMoved start false, and this class changes and reads them only through the
     * static setters and getters.
     */
    private boolean dragMoved;
    private boolean dragArmed;
    private int lastTouchY;
    /**
     * Holds a pending chooser callback. onActivityResult with request code 1 answers it once with
     * the picked Uri or null, then clears it.
     */
    private ValueCallback fileChooserCallback;
    public AdvInfo advInfo;
    private ImageView backButton;
    private LinearLayout bannerLayout;
    private ImageView forwardButton;
    private ImageView refreshButton;
    /**
     * This class never assigns webView. onKeyDown and result code 2 both use it, so it must be set
     * by the time either of them runs.
     */
    public WebView webView;
    public String subtitle;
    private ImageView shareButton;
    private LinearLayout toolbar;
    public String url;
    public Handler handler;
    private ImageView menuButton;
    public String title;
    private ImageView homeButton;
    /**
     * Starts false. setBannerIconLoaded can only turn it to true and nothing here clears it, so
     * once set it stays set for this activity.
     */
    private boolean bannerIconLoaded;
    private HtmlWebViewClient webClient;
    /**
     * Screen height in pixels minus 70, set in onCreate: a 1920-pixel-tall display gives 1850.
     */
    private int contentHeight;
    public WebModeInfo webModeInfo;
    /**
     * Starts empty, and nothing in this class pushes to it or pops from it.
     */
    public Stack sessionStack;
    /**
     * A FadeOutRunnable built once per activity and handed out by getBannerFadeTask.
     */
    private Runnable bannerFadeTask;
    
    public HtmlModeActivity()
    {
        // Created in the constructor, so work posted to it runs on the thread that built the
        // activity.
        this.handler = new Handler();
        this.subtitle = "";
        this.sessionStack = new Stack();
        this.dragArmed = false;
        this.dragMoved = false;
        this.bannerIconLoaded = false;
        this.bannerFadeTask = new FadeOutRunnable(this);
    }
    
    /**
     * Like every static setter here, it stores the value and returns it, so a caller can assign
     * and test in one expression.
     */
    public static int setLastTouchY(HtmlModeActivity activity, int lastTouchY)
    {
        activity.lastTouchY = lastTouchY;
        return lastTouchY;
    }
    
    public static ImageView setShareButton(HtmlModeActivity activity, ImageView shareButton)
    {
        activity.shareButton = shareButton;
        return shareButton;
    }
    
    public static LinearLayout getBannerLayout(HtmlModeActivity activity)
    {
        return activity.bannerLayout;
    }
    
    public static ImageView setBackButton(HtmlModeActivity activity, ImageView backButton)
    {
        activity.backButton = backButton;
        return backButton;
    }
    
    public static ImageView getBackButton(HtmlModeActivity activity)
    {
        return activity.backButton;
    }
    
    public static ValueCallback getFileChooserCallback(HtmlModeActivity activity)
    {
        return activity.fileChooserCallback;
    }
    
    public static ValueCallback setFileChooserCallback(HtmlModeActivity activity, ValueCallback fileChooserCallback)
    {
        activity.fileChooserCallback = fileChooserCallback;
        return fileChooserCallback;
    }
    
    public static ImageView setForwardButton(HtmlModeActivity activity, ImageView forwardButton)
    {
        activity.forwardButton = forwardButton;
        return forwardButton;
    }
    
    public static ImageView getForwardButton(HtmlModeActivity activity)
    {
        return activity.forwardButton;
    }
    
    public static ImageView getShareButton(HtmlModeActivity activity)
    {
        return activity.shareButton;
    }
    
    public static LinearLayout setToolbar(HtmlModeActivity activity, LinearLayout toolbar)
    {
        activity.toolbar = toolbar;
        return toolbar;
    }
    
    public static LinearLayout getToolbar(HtmlModeActivity activity)
    {
        return activity.toolbar;
    }
    
    public static ImageView setRefreshButton(HtmlModeActivity activity, ImageView refreshButton)
    {
        activity.refreshButton = refreshButton;
        return refreshButton;
    }
    
    public static ImageView getRefreshButton(HtmlModeActivity activity)
    {
        return activity.refreshButton;
    }
    
    public static HtmlWebViewClient setWebClient(HtmlModeActivity activity, HtmlWebViewClient webClient)
    {
        activity.webClient = webClient;
        return webClient;
    }
    
    public static HtmlWebViewClient getWebClient(HtmlModeActivity activity)
    {
        return activity.webClient;
    }
    
    public static Runnable getBannerFadeTask(HtmlModeActivity activity)
    {
        return activity.bannerFadeTask;
    }
    
    /**
     * Returns whichever latch is current. onCreate replaces the latch, so a caller that fetched it
     * before a newer HtmlModeActivity was created still holds the old one.
     */
    public static CountDownLatch getLoadLatch()
    {
        return loadLatch;
    }
    
    public static boolean setDragArmed(HtmlModeActivity activity, boolean dragArmed)
    {
        activity.dragArmed = dragArmed;
        return dragArmed;
    }
    
    public static boolean setDragMoved(HtmlModeActivity activity, boolean dragMoved)
    {
        activity.dragMoved = dragMoved;
        return dragMoved;
    }
    
    public static ImageView setMenuButton(HtmlModeActivity activity, ImageView menuButton)
    {
        activity.menuButton = menuButton;
        return menuButton;
    }
    
    // Always marks the banner icon as loaded, whatever is passed in
    public static boolean setBannerIconLoaded(HtmlModeActivity activity, boolean bannerIconLoaded)
    {
        activity.bannerIconLoaded = true;
        return true;
    }
    
    public static boolean isBannerIconLoaded(HtmlModeActivity activity)
    {
        return activity.bannerIconLoaded;
    }
    
    public static ImageView setHomeButton(HtmlModeActivity activity, ImageView homeButton)
    {
        activity.homeButton = homeButton;
        return homeButton;
    }
    
    public static ImageView getHomeButton(HtmlModeActivity activity)
    {
        return activity.homeButton;
    }
    
    public static int getLastTouchY(HtmlModeActivity activity)
    {
        return activity.lastTouchY;
    }
    
    public static ImageView getMenuButton(HtmlModeActivity activity)
    {
        return activity.menuButton;
    }
    
    public static boolean isDragArmed(HtmlModeActivity activity)
    {
        return activity.dragArmed;
    }
    
    public static int getContentHeight(HtmlModeActivity activity)
    {
        return activity.contentHeight;
    }
    
    public static boolean isDragMoved(HtmlModeActivity activity)
    {
        return activity.dragMoved;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MyApplication.appTracker.register(this);
        // ApiClient.init runs only when the tracker resource is "2", which matches the session
        // calls in onResume and onPause.
        if (this.getString(2131165723).equals("2")) {
            ApiClient.init(this);
        }
        Intent intent = this.getIntent();
        // The WebModeInfo extra is required: its fields are read right below, and without it
        // webModeInfo is null.
        this.webModeInfo = ((WebModeInfo) intent.getSerializableExtra("WebModeInfo"));
        this.advInfo = ((AdvInfo) intent.getSerializableExtra("advInfo"));
        this.contentHeight = (this.getResources().getDisplayMetrics().heightPixels - 70);
        if (this.webModeInfo.fullscreen) {
            // requestWindowFeature must run before setContentView further down, because Android
            // throws if a window feature is requested after content is added. That is why the
            // window setup comes first.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            // When not fullscreen, the status bar is forced on and the title is set from a string
            // resource.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            this.setTitle(2131165328);
        }
        // landscape wins when both landscape and portrait are set. With neither set, the requested
        // orientation is left as it is.
        if (this.webModeInfo.landscape) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            if (this.webModeInfo.portrait) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        this.setContentView(2130903083);
        this.bannerLayout = ((LinearLayout) this.findViewById(2131362000));
        // The static latch is replaced by a new count-1 latch before the HtmlModeState thread
        // starts, so getLoadLatch hands out the new latch from the moment that thread can run.
        loadLatch = new CountDownLatch(1);
        new Thread(new HtmlModeState(this)).start();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Result of the web page's file chooser
                if (this.fileChooserCallback != null) {
                    Uri result = null;
                    // A cancelled pick, or one with no data, still calls the callback, passing
                    // null.
                    if ((data != null) && (resultCode == RESULT_OK)) {
                        result = data.getData();
                    }
                    this.fileChooserCallback.onReceiveValue(result);
                    this.fileChooserCallback = null;
                }
                break;
            // For request code 60234 the result code carries an action. 1 closes this page and 2
            // reloads it. 6 closes it with result 2 for the caller. 7 starts main with CLEAR_TOP
            // and SINGLE_TOP. 8 starts main with CLEAR_TOP and the RELOAD extra. 3, 4, 5 and any
            // other code do nothing.
            case 60234:
                switch (resultCode) {
                    case 1:
                        this.finish();
                        break;
                    case 2:
                        this.webView.reload();
                        break;
                    case 3:
                    case 4:
                    case 5:
                    default:
                        break;
                    case 6:
                        this.setResult(2);
                        this.finish();
                        break;
                    case 7:
                        Intent mainIntent = new Intent(this, main.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        this.startActivity(mainIntent);
                        break;
                    case 8:
                        Intent reloadIntent = new Intent(this, main.class);
                        reloadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        reloadIntent.putExtra("RELOAD", true);
                        this.startActivity(reloadIntent);
                        break;
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = this.getResources().getConfiguration().orientation;
        }
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        if (this.getString(2131165723).equals("1")) {
            NdAnalytics.onStopSession(this);
        } else if (this.getString(2131165723).equals("2")) {
            ApiClient.endSession(this);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Any exception in these steps is caught and dropped, and the steps after it are skipped.
        try {
            if (this.getString(2131165723).equals("1")) {
                NdAnalytics.onStartSession(this);
            } else {
                if (this.getString(2131165723).equals("2")) {
                    ApiClient.startSession(this);
                }
            }
            if (!this.webModeInfo.fullscreen) {
                // The title is a string resource, a dash and subtitle, parsed as HTML. With the
                // default empty subtitle and a resource of "Mall", it shows "Mall-". With no
                // parent activity, getParent() is null, and the resulting exception is dropped by
                // the catch.
                this.getParent().setTitle(Html.fromHtml(new StringBuilder().append(this.getString(2131165709)).append("-").append(this.subtitle).toString()));
            } else {
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = true;
        // Back moves through the web history first.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            handled = super.onKeyDown(keyCode, event);
        } else {
            // With no page to go back to, the app tracker's onBack runs and the key is reported as
            // not handled.
            if (!this.webView.canGoBack()) {
                MyApplication.appTracker.onBack();
                handled = false;
            } else {
                // When the WebView has history, Back only steps back one page and the activity
                // stays open.
                this.webView.goBack();
            }
        }
        return handled;
    }
}
