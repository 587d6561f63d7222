/*
 * Sets up the reader's WebView with JavaScript and geolocation enabled, a client for page
 * navigation, a chrome client for uploads and a download listener. It shares its history stack and
 * handler with the owning ContentShowView, and reaching the bottom of the scroll asks that reader
 * for the next page.
 */
package cn.ralrotra.client3779080.view;

import android.os.Handler;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Stack;

import cn.ralrotra.client3779080.BaseActivity;
import unnamed.ContentWebViewClient;
import unnamed.InnerWebDownloadConfirmListener;
import unnamed.HistoryItem;
import unnamed.WebChromeUploadClient;

/** The reader's WebView: its link, upload and download handling, and the history of visited pages. */
public class InnerWebView extends WebView {
    public String OrgTitle = "";
    public BaseActivity context;
    public Handler mHandler;
    /**
     * The pending file-chooser callback, answered and cleared by ContentShowView.onActivityResult.
     */
    public ValueCallback mUploadMessage;
    /** The reader's content and the pages visited by address; the content's own data loads are not kept. */
    public Stack<HistoryItem> historyback = new Stack<HistoryItem>() {
        @Override
        public HistoryItem push(HistoryItem item) {
            // Keeps only the content root and addresses starting with "http"; other entries are
            // dropped, yet the item is still returned as Stack.push would return it.
            if (item.content || item.url.startsWith("http"))
                super.push(item);
            return item;
        }
    };
    private ContentShowView reader;

    public InnerWebView(ContentShowView reader) {
        super(reader.context);
        this.reader = reader;
        context = reader.context;
        mHandler = reader.mHandler;
        CookieSyncManager.createInstance(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setGeolocationEnabled(true);
        setWebViewClient(new ContentWebViewClient(this));
        setWebChromeClient(new WebChromeUploadClient(this, new WebChromeClient()));
        setDownloadListener(new InnerWebDownloadConfirmListener(this));
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // canScrollVertically(1) is false once the bottom is reached; nextPage's own checks decide
        // whether anything loads.
        if (!canScrollVertically(1))
            reader.nextPage();
    }
}
