/*
 * WebChromeClient extension for the HTML mode WebView that handles the page's file inputs and
 * JavaScript alerts. Each openFileChooser overload stores the WebView's ValueCallback on the
 * activity and starts a system chooser with request code 1, so the callback is held while the
 * chooser is open. Alerts appear as a native dialog in place of the WebView's own.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3779080.HtmlModeActivity;
import cn.ralrotra.client3779080.MyWebChromeClient;

final class FileChooserChromeClient extends MyWebChromeClient {
    private HtmlModeInitializer parent;

    FileChooserChromeClient(HtmlModeInitializer htmlModeInitializer, WebChromeClient webChromeClient) {
        super(webChromeClient);
        this.parent = htmlModeInitializer;
    }

    @Override
    public final void openFileChooser(ValueCallback valueCallback, String acceptType, String capture) {
        // The two- and three-argument forms store the callback without any check, replacing any
        // pending one, and limit the chooser to images.
        HtmlModeActivity.setFileChooserCallback(this.parent.holder.activity, valueCallback);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        this.parent.holder.activity.startActivityForResult(Intent.createChooser(intent, this.parent.holder.activity.getString(2131165411)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback valueCallback, String acceptType) {
        HtmlModeActivity.setFileChooserCallback(this.parent.holder.activity, valueCallback);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        this.parent.holder.activity.startActivityForResult(Intent.createChooser(intent, this.parent.holder.activity.getString(2131165411)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback valueCallback) {
        // Only this form checks for a pending callback; while one is stored, a new request is
        // ignored and its callback is not answered here.
        if (HtmlModeActivity.getFileChooserCallback(this.parent.holder.activity) == null) {
            HtmlModeActivity.setFileChooserCallback(this.parent.holder.activity, valueCallback);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // This form accepts any MIME type and uses a different chooser title resource than the
            // image-only forms.
            intent.setType("*/*");
            this.parent.holder.activity.startActivityForResult(Intent.createChooser(intent, this.parent.holder.activity.getString(2131165274)), 1);
        }
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // The dialog has a title, the page's message and one negative button handled by
        // AlertButtonListener, and it cannot be cancelled.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.parent.holder.activity).setTitle(2131165224).setMessage(message).setNegativeButton(2131165225, new AlertButtonListener(this));
        alertBuilder.setCancelable(false);
        alertBuilder.create();
        alertBuilder.show();
        // The JsResult is cancelled at once, so the page's alert() returns without waiting for the
        // dialog; returning true tells the WebView not to show its own alert.
        jsResult.cancel();
        return true;
    }
}
