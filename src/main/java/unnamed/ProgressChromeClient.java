/*
 * WebChromeClient that mirrors the WebView's load progress into the image viewer activity's window
 * progress.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3779080.ImageViewerActivity;

public final class ProgressChromeClient extends WebChromeClient {
    private ImageViewerActivity activity;

    public ProgressChromeClient(ImageViewerActivity imageViewerActivity) {
        this.activity = imageViewerActivity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        // The WebView reports 0 to 100 while Activity.setProgress takes 0 to 10000, so 42 becomes
        // 4200.
        this.activity.setProgress(i * 100);
    }
}
