package unnamed;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web page screen's page client: images, blocked while the page loads, show once it has loaded. Only pages of the
 * screen's own site load here, where the page bridge is; any other address opens in the browser.
 */
public final class HtmlWebViewClient extends WebViewClient {
    private HtmlModeInitializer parent;

    HtmlWebViewClient(HtmlModeInitializer parent) {
        this.parent = parent;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (origin(url).equals(origin(parent.holder.activity.webModeInfo.url)))
            return false;
        try {
            IntentHelper.open(parent.holder.activity, url, null);
        } catch (ActivityNotFoundException e) {
            AppUtil.log("no app opens " + url);
        }
        return true;
    }

    private static String origin(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
        parent.holder.activity.title = view.getTitle() == null ? "" : view.getTitle();
        super.onPageFinished(view, url);
    }
}
