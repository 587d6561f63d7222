/*
 * Forward button of the web page screen: it reaches the activity's WebView through the
 * initializer's holder and steps forward only when the history has a next page.
 */
package unnamed;

import android.view.View;

/** Forward in the page's history. */
final class ForwardButtonClickListener implements View.OnClickListener {
    private HtmlModeInitializer initializer;

    ForwardButtonClickListener(HtmlModeInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onClick(View view) {
        if (initializer.holder.activity.webView.canGoForward())
            initializer.holder.activity.webView.goForward();
    }
}
