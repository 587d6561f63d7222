package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The web page screen's page client: images, blocked while the page loads, show once it has loaded. */
public final class HtmlWebViewClient extends WebViewClient {
    private HtmlModeInitializer parent;

    HtmlWebViewClient(HtmlModeInitializer parent) {
        this.parent = parent;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
        parent.holder.activity.title = view.getTitle() == null ? "" : view.getTitle();
        super.onPageFinished(view, url);
    }
}
