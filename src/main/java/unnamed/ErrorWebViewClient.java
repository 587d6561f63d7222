/*
 * WebViewClient for the image viewer that shows each load error passed to the legacy
 * onReceivedError callback as a long toast; page completion keeps the default behavior.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3779080.ImageViewerActivity;

public final class ErrorWebViewClient extends WebViewClient {
    private ImageViewerActivity activity;

    public ErrorWebViewClient(ImageViewerActivity imageViewerActivity) {
        this.activity = imageViewerActivity;
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The message is a string resource followed by a colon and the WebView's own error
        // description.
        Toast.makeText(this.activity, this.activity.getString(2131165263) + ": " + description, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }
}
