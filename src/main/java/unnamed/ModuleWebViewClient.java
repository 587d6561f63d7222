/*
 * Handles page events for the module page's WebView. It logs page starts, stops pages that raise
 * SSL errors and ends the loading state when a page finishes. It sends mailto, geo and tel links
 * to other apps. Any other URL goes through AppUtil.handleUrl, whose result decides whether the
 * WebView loads it.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3779080.view.ModulePageView;

public final class ModuleWebViewClient extends WebViewClient
{
	private ModulePageView view;
	
	public ModuleWebViewClient(ModulePageView view)
	{
		this.view = view;
	}
	

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		AppUtil.logDebug("AppDebug","onPageStarted:" + url);
	}

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
    	// Cancelling stops the load of a page whose certificate check failed.
    	handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
    	AppUtil.logDebug("AppDebug","onPageFinished");
    	super.onPageFinished(view,url);
    	
    	// Turns network image fetching and automatic image loading on once the page has finished.
    	view.getSettings().setBlockNetworkImage(false);
    	view.getSettings().setLoadsImagesAutomatically(true);
    	
    	view.setVisibility(View.VISIBLE);
    	
    	//网页已载入，再也不需要这个加载progressbar了
    	ModulePageView.setLoading(this.view,false);
    	
    	// Writes the cookies the page set to storage.
    	CookieSyncManager.getInstance().sync();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) 
    {
    	// True means the app handled the URL and the WebView stays where it is; false lets the
    	// WebView load it.
    	boolean result = true;
    	
    	// These schemes open in whichever app handles ACTION_VIEW for them.
    	if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) 
        {
    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    		ModulePageView.getActivity(this.view).startActivity(intent);
        }
    	else
    	{
    		UrlAction action = AppUtil.handleUrl(ModulePageView.getActivity(this.view),url);
    		
    		if(action.loadInWebView)
    		{
    			super.shouldOverrideUrlLoading(view, url);
    			result = false;
    		}
    		else
    		{
    			// For an action group the value must parse as an integer, or parseInt throws. For
    			// example, the value 12 is sent again as actionitems:12.
    			if(action.type == UrlActionType.ACTIONGROUP)
    			{
    				int actionItemsID = Integer.parseInt(action.value);
    				AppUtil.handleUrl(ModulePageView.getActivity(this.view),"actionitems:" + actionItemsID);
    			}
    		}
    	}
    	
    	return result;
    }
}
