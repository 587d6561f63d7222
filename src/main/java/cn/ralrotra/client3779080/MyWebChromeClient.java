package cn.ralrotra.client3779080;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Base chrome client of the app's pages. It keeps the client it wraps and brings the platform's
 * file chooser call (onShowFileChooser, one Uri[] answer) to the openFileChooser forms that
 * subclasses answer with one Uri.
 */
public class MyWebChromeClient extends WebChromeClient {
    protected WebChromeClient client;

    public MyWebChromeClient(WebChromeClient client) {
        this.client = client;
    }

    public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
    }

    public void openFileChooser(ValueCallback callback, String acceptType) {
    }

    public void openFileChooser(ValueCallback callback) {
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> callback, FileChooserParams params) {
        openFileChooser(new ValueCallback<Uri>() {
            public void onReceiveValue(Uri uri) {
                callback.onReceiveValue(uri == null ? null : new Uri[] { uri });
            }
        }, TextUtils.join(",", params.getAcceptTypes()), "");
        return true;
    }
}
