/*
 * Replaces the WebView's JavaScript alert with an app dialog shown over the current activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3779080.MyApplication;
import cn.ralrotra.client3779080.MyWebChromeClient;
import cn.ralrotra.client3779080.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient
{
    public AlertWebChromeClient(WeShopAroundDetailView view, WebChromeClient extender)
    {
    	// The detail view argument is not stored; only the extender is passed to the parent.
    	super(extender);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        new AlertDialog.Builder(MyApplication.currentActivity)
            .setTitle(2131165224)
            .setMessage(message)
            .setNegativeButton(2131165225, new AlertCloseListener(this))
            .setCancelable(true)
            .create()
            .show();
        // The JsResult is released at once, so the script resumes while the dialog is still open.
        // Returning true keeps the WebView from showing its own alert.
        result.cancel();
        return true;
    }
}
