/*
 * WebView client for the shop detail page. Load errors become a toast posted on the detail view's
 * UI handler, and SSL errors cancel the load. A finished page allows network images and syncs
 * cookies. Every URL load goes first through AppUtil.handleUrl.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3779080.view.WeShopAroundDetailView;

import java.util.List;

public final class AroundWebViewClient extends WebViewClient {

	final WeShopAroundDetailView detailView;

	public AroundWebViewClient(WeShopAroundDetailView detailView) {
		this.detailView = detailView;
	}

	public final void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		WeShopAroundDetailView.getUiHandler(detailView).post(new WebErrorToastRunnable(this, description));
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling means a page with a certificate error is not shown.
		handler.cancel();
	}

	public final void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		CookieSyncManager.getInstance().sync();

		super.onPageFinished(view, url);
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// handleUrl runs for every URL, before the redirect-host check.
		UrlAction ua = AppUtil.handleUrl(WeShopAroundDetailView.getActivity(detailView), url);

		// URLs on this one redirect host are sent as ACTION_VIEW to one fixed installed package,
		// if that package can handle them.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			List infos = WeShopAroundDetailView.getActivity(detailView).getPackageManager().queryIntentActivities(intent, 0);

			for (int i = 0; i < infos.size(); i++) {
				ResolveInfo ri = (ResolveInfo) infos.get(i);
				String packageName = ri.activityInfo.packageName;
				if (!packageName.equals("com.taobao.taobao")) {
					continue;
				}
				intent.setPackage(ri.activityInfo.packageName);
				WeShopAroundDetailView.getActivity(detailView).startActivity(intent);
				return false;
			}

			return false;
		}

		// true tells the WebView not to load the URL itself.
		boolean isOver = true;

		if (ua.loadInWebView) {
			super.shouldOverrideUrlLoading(view, url);
			isOver = false;
		} else if (ua.type == UrlActionType.ACTIONGROUP) {
			// Example: a value of "12" is dispatched again as "actionitems:12".
			int acitonItems = Integer.parseInt(ua.value);
			AppUtil.handleUrl(WeShopAroundDetailView.getActivity(detailView),
					(new StringBuilder()).append("actionitems:").append(acitonItems).toString());

		}

		return isOver;
	}
}
