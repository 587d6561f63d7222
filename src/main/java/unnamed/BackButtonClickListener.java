/*
 * Handles the back button of an HTML-mode screen by moving back through the WebView's own history
 * first.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import cn.ralrotra.client3779080.R;

/** Back in the page's history; with none left, asks whether to leave the app. */
final class BackButtonClickListener implements View.OnClickListener {
    final HtmlModeInitializer initializer;

    BackButtonClickListener(HtmlModeInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onClick(View view) {
        WebView webView = initializer.holder.activity.webView;
        // This check runs on every tap, so the exit dialog appears only once the history is used
        // up. The negative button has no listener and just closes the dialog.
        if (webView.canGoBack())
            webView.goBack();
        else
            new AlertDialog.Builder(initializer.holder.activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title_info)
                    .setMessage(R.string.exit_confirm).setPositiveButton(R.string.confirm, new ExitAppOnClickListener(this))
                    .setNegativeButton(R.string.cancel, null).show();
    }
}
