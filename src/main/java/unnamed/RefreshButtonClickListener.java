/*
 * Click handler that reloads the web view of the activity reached through the initializer's
 * holder.
 */
package unnamed;

import android.view.View;

/** Loads the page again. */
final class RefreshButtonClickListener implements View.OnClickListener {
    private HtmlModeInitializer initializer;

    RefreshButtonClickListener(HtmlModeInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onClick(View view) {
        initializer.holder.activity.webView.reload();
    }
}
