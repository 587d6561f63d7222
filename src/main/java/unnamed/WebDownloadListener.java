/*
 * WebView download handler that asks before downloading. It shows a confirmation dialog on the
 * app's current activity, passing the URL to the OK listener and nothing to the cancel listener.
 * The constructor argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3779080.MyApplication;

public final class WebDownloadListener implements DownloadListener {

	public WebDownloadListener(Object view) {
	}
	
	@Override
	public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity)
		.setIcon(2130837672)
		.setTitle(2131165224)
		.setMessage(2131165373)
		.setPositiveButton(2131165221, new DownloadOkListener(this, url))
		.setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
	}
}
