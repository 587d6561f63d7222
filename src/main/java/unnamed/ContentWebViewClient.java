/*
 * Web view client for InnerWebView that reports load errors, refuses pages with SSL errors,
 * records visited URLs in the view's back history, and routes link clicks. Error and page-finished
 * work is posted to the view's mHandler so UI changes run on that handler's thread. Link clicks go
 * through AppUtil.handleUrl, which decides whether the web view loads the URL or the app acts on
 * it.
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

import cn.ralrotra.client3779080.view.InnerWebView;

import java.util.List;

public final class ContentWebViewClient extends WebViewClient
{
	final InnerWebView webView;

	public ContentWebViewClient(InnerWebView innerWebView)
	{
		super();
		this.webView = innerWebView;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		webView.mHandler.post(new PostErrorRunnable(this,description));
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error)
	{
		handler.cancel();
	}

	/**
	 * Pushes each visited URL onto historyback except jump-page URLs, which contain Jump.aspx? and
	 * start with the server base URL, so back navigation never lands on them.
	 */
	@Override
	public final void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload)
	{
		// 记录浏览内容
		if (!(url.indexOf("Jump.aspx?") >= 0 && url
				.startsWith(ServerConfig.getBaseUrl(view.getContext(), ""))))
			webView.historyback.push(new HistoryItem(url, false, true));
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		// LoadDataRunnable blocks network images before loading the HTML. Unblocking them here
		// lets images load once the page text is in.
		view.getSettings().setBlockNetworkImage(false);
		webView.OrgTitle = view.getTitle();
		if(webView.OrgTitle==null)
			webView.OrgTitle="";
		webView.mHandler.post(new PageFinishedRunnable(this));
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean handled = true;
		UrlAction action = AppUtil.handleUrl(webView.context, url);
		if (url.startsWith("http://redirect.simba.taobao.com"))// 处理淘宝客广告，用户点击广告后转入淘宝APP
		{
			Uri itemUri = Uri.parse(url);
			Intent itemIntent = new Intent(Intent.ACTION_VIEW, itemUri);
			List<ResolveInfo> apps = webView.context.getPackageManager()
					.queryIntentActivities(itemIntent, 0);
			for (ResolveInfo ri : apps)
			{
				if (ri.activityInfo.packageName
						.equals("com.taobao.taobao"))
				{
					itemIntent.setPackage(ri.activityInfo.packageName);
					webView.context.startActivity(itemIntent);
					break;
				}
			}
			// Returning false lets the web view load the redirect URL as well, whether or not a
			// matching app was found and started.
			return false;
		}
		// handled stays true, which stops the web view, unless handleUrl marks the URL as loadable
		// in the web view. An ACTIONGROUP value is parsed as an int and reissued as an
		// actionitems: URL.
		if (action.loadInWebView)
		{
			super.shouldOverrideUrlLoading(view, url);
			handled = false;
		} else if (action.type == UrlActionType.ACTIONGROUP)
		{
			int NavID = Integer.parseInt(action.value);
			AppUtil.handleUrl(webView.context, "actionitems:" + NavID);
		}
		return handled;
	}

}
