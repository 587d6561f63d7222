/*
 * Download handler for the web view that asks for confirmation before any download starts. The OK
 * listener receives the URL; the cancel listener receives only this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3779080.MyApplication;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.InnerWebView;

public final class InnerWebDownloadConfirmListener implements DownloadListener
{
	public InnerWebDownloadConfirmListener(InnerWebView webView)
	{

	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength)
	{
		// The dialog is built on MyApplication.currentActivity, so a current activity must be set
		// when a download starts.
		new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.icon)
				.setTitle(R.string.confirm).setMessage(R.string.downloadconfirm)
				.setPositiveButton(R.string.ok, new DownloadOkListener(this,url))
				.setNegativeButton(R.string.cancel,
						new DownloadCancelListener(this)).show();
	}
}
