/*
 * Builds the HTML page screen and loads its start page. It clears the title, copies the configured
 * address into activity.url, and registers the toolbar and its six buttons with HtmlModeActivity.
 * It then either wires the buttons' listeners or hides the controls, depending on
 * webModeInfo.showToolbar. Next it configures the WebView, attaches chrome, touch, download and
 * page clients plus a script bridge, and loads the address. Each listener receives this
 * initializer and reaches the activity through its holder field.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3779080.HtmlModeActivity;
import cn.ralrotra.client3779080.JavascriptInterface;
import cn.ralrotra.client3779080.R;

// 设置WebView的工具栏按钮、WebView的相关属性及JS绑定，然后加载预先配置的网址
final class HtmlModeInitializer implements Runnable {
    /**
     * Shared with every listener created below, which reach holder.activity through it; for
     * example, ExitAppDialogListener uses initializer.holder.
     */
    final HtmlModeState holder;

    HtmlModeInitializer(HtmlModeState holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.title = "";
        // loadUrl at the end reads this field, so it must be set first.
        holder.activity.url = holder.activity.webModeInfo.url;
        // 以下设置工具栏和按钮，并根据配置为按钮绑定监听器或将其隐藏
        HtmlModeActivity.setToolbar(holder.activity,
                (LinearLayout) holder.activity
                        .findViewById(R.id.webToolbarLayout));
        HtmlModeActivity.setBackButton(holder.activity,
                (ImageView) holder.activity.findViewById(R.id.webBackButton));
        HtmlModeActivity.setForwardButton(holder.activity,
                (ImageView) holder.activity.findViewById(R.id.webForwardButton));
        HtmlModeActivity.setShareButton(holder.activity,
                (ImageView) holder.activity.findViewById(R.id.webShareButton));
        HtmlModeActivity.setRefreshButton(holder.activity,
                (ImageView) holder.activity.findViewById(R.id.webRefreshButton));
        HtmlModeActivity.setHomeButton(holder.activity,
                (ImageView) holder.activity.findViewById(R.id.webHomeButton));
        HtmlModeActivity.setMenuButton(holder.activity,
                (ImageView) holder.activity.findViewById(R.id.webMenuButton));
        // The menu button is hidden in both branches. The getters used from here on only return
        // views because the setters above ran first.
        HtmlModeActivity.getMenuButton(holder.activity).setVisibility(View.GONE);
        // When the toolbar is shown, the home button gets both a click and a touch listener and
        // the share button only a touch listener. Otherwise home, share and the whole toolbar are
        // hidden, and back, forward and refresh get no listeners.
        if (holder.activity.webModeInfo.showToolbar) {
            HtmlModeActivity.getBackButton(holder.activity).setOnClickListener(new BackButtonClickListener(this));
            HtmlModeActivity.getForwardButton(holder.activity).setOnClickListener(new ForwardButtonClickListener(this));
            HtmlModeActivity.getRefreshButton(holder.activity).setOnClickListener(new RefreshButtonClickListener(this));
            HtmlModeActivity.getHomeButton(holder.activity).setOnClickListener(new HomeButtonClickListener(this));
            HtmlModeActivity.getHomeButton(holder.activity).setOnTouchListener(new HtmlBackTouchListener(this));
            HtmlModeActivity.getShareButton(holder.activity).setOnTouchListener(new ControlBarTouchListener(this));
        } else {
            HtmlModeActivity.getHomeButton(holder.activity).setVisibility(View.GONE);
            HtmlModeActivity.getShareButton(holder.activity).setVisibility(View.GONE);
            HtmlModeActivity.getToolbar(holder.activity).setVisibility(View.GONE);
        }
        // Must be assigned before every settings call below, since they all go through this field.
        holder.activity.webView = (WebView) holder.activity.findViewById(R.id.webPageView);
        holder.activity.webView.getSettings().setJavaScriptEnabled(true);// 设置允许使用JS
        // The WebView keeps neither form entries nor passwords typed into pages.
        holder.activity.webView.getSettings().setSaveFormData(false);
        holder.activity.webView.getSettings().setSavePassword(false);
        holder.activity.webView.getSettings().setSupportZoom(false);
        holder.activity.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        holder.activity.webView.requestFocus(View.FOCUS_DOWN);
        // 设置使用DOM本地存储，以及Web数据库
        holder.activity.webView.getSettings().setDatabaseEnabled(true);
        holder.activity.webView.getSettings().setDomStorageEnabled(true);
        // 将WebChromeClient设置给WebView
        holder.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
        holder.activity.webView.setOnTouchListener(new ShowControlsTouchListener(this));
        holder.activity.webView.setDownloadListener(new WebDownloadListener(this));
        // 设置WebView不支持多窗口
        holder.activity.webView.getSettings().setSupportMultipleWindows(false);
        holder.activity.webView.getSettings().setUseWideViewPort(true);
        holder.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 设置JS可以自动打开窗口
        holder.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts reach the JavascriptInterface object as the global zhuievent.
        holder.activity.webView.addJavascriptInterface(new JavascriptInterface(holder.activity),
                "zhuievent");
        // 将WebViewClient设置给WebView
        holder.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
        // Network images are blocked for the first load, and nothing in this method lifts the
        // block.
        holder.activity.webView.getSettings().setBlockNetworkImage(true);
        holder.activity.webView.loadUrl(holder.activity.url);
        // Logs the loaded address under the ZhuiDebug tag.
        AppUtil.debug("ZhuiDebug", holder.activity.url);
    }
}
