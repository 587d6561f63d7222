/*
 * Drives the main WebView. It logs page starts, cancels pages that have certificate errors, and
 * switches the activity's views to the loaded state when a page finishes. It routes each link
 * through AppUtil.handleUrl: action indexes and action group ids open through ActionLauncher, and
 * only links marked loadInWebView are left for the WebView to load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3779080.main;

public final class MainWebViewClient extends WebViewClient
{
  private main activity;
  
  public MainWebViewClient(main main)
  {
    this.activity = main;
  }
  
  @Override
  public final void onPageStarted(WebView webview, String url, Bitmap favicon)
  {
    AppUtil.debug("ZhuiDebug", "onPageStarted:" + url);
  }

  @Override
  public final void onReceivedSslError(WebView webview,SslErrorHandler sslerrorhandler, SslError sslerror)
  {
    // Cancelling makes the WebView abort this load instead of proceeding.
    sslerrorhandler.cancel();
  }

  @Override
  public final void onPageFinished(WebView webview, String url)
  {
    AppUtil.debug("ZhuiDebug", "onPageFinished");
    
    super.onPageFinished(webview, url);
    
    // Network images and automatic image loading are switched on for this WebView each time a page
    // finishes.
    webview.getSettings().setBlockNetworkImage(false);
    webview.getSettings().setLoadsImagesAutomatically(true);
    
    webview.setVisibility(View.VISIBLE);
    
    this.activity.findViewById(2131362066).setVisibility(View.GONE);
    this.activity.findViewById(2131362073).setVisibility(View.GONE);
    
    this.activity.findViewById(2131362070).setVisibility(View.VISIBLE);
    this.activity.findViewById(2131362072).setVisibility(View.VISIBLE);
    
    // Clearing the loading flag lets later load triggers, which check isLoading, start again.
    main.setPageLoaded(true);
    main.setLoading(this.activity, false);
    
    // Flushes the cookies the page set to persistent storage.
    CookieSyncManager.getInstance().sync();
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webview, String url)
  {
    AppUtil.debug("ZhuiDebug", "shouldOverrideUrlLoading:" + url);
    
    // True tells the WebView that the URL was handled here and must not be loaded. It stays true
    // for actions, groups and any link not marked loadInWebView.
    boolean handled = true;
    UrlAction urlaction = AppUtil.handleUrl(activity, url);
    if (urlaction.type == UrlActionType.ACTION)
    {
      // The value is a position in the actions list, so "2" opens the third action. An index at or
      // past the end is ignored.
      if (main.getAppData(activity).actions.size() > Integer.parseInt(urlaction.value))
      {
        ActionItem actionitem = (ActionItem)main.getAppData(activity).actions.get(Integer.parseInt(urlaction.value));
        ActionLauncher.open(activity, actionitem, null);
      }
    }
    else
    	if (urlaction.type == UrlActionType.ACTIONGROUP)
    	{
    		// Unlike actions, groups are matched by their id field, not by their position in the
    		// list.
    		int actiongroupid = Integer.parseInt(urlaction.value);
    	  	boolean groupFound = false;
    	  	int i = 0;
    	  	// every group with a matching id is opened
    	  	do
    	  	{
    	  		if (i >= main.getAppData(activity).groups.size())
    	  			break;
    	  		if (((ActionGroup)main.getAppData(activity).groups.get(i)).id == actiongroupid)
    	  		{
    	  			groupFound = true;
    	  			if (((ActionGroup)main.getAppData(activity).groups.get(i)).items.size() > 1)
    	  			{
    	  				ActionGroupOptions actiongroupoptions = new ActionGroupOptions(true, (ActionGroup)main.getAppData(activity).groups.get(i), null);
    	  				ActionLauncher.open(activity, (ActionItem)((ActionGroup)main.getAppData(activity).groups.get(i)).items.get(0), actiongroupoptions);
    	  			}
    	  			else if (((ActionGroup)main.getAppData(activity).groups.get(i)).items.size() == 1)
    	  				ActionLauncher.open(activity, (ActionItem)((ActionGroup)main.getAppData(activity).groups.get(i)).items.get(0), null);
    	  		}
    	  		i++;
    	  	}while (true);
    	  	// When no group has that id, the link is passed back to handleUrl as an action-items
    	  	// URL, and its result is ignored.
    	  	if (!groupFound)
    	  		AppUtil.handleUrl(activity, "actionitems:" + actiongroupid);
    	  }   
    	  else if (urlaction.loadInWebView)
          {
        	  // Returning false lets the WebView load the URL itself.
        	  super.shouldOverrideUrlLoading(webview, url);
        	  handled = false;
          }
    
    return handled;
  }
}
