/*
 * Shows a loaded module either as HTML in the WebView or as native blocks in the content layout,
 * then refreshes the page view in both cases.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.ModulePageView;

public final class ModuleContentUpdater implements Runnable
{
	private ModulePageView view;
	
	public ModuleContentUpdater(ModulePageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run()
	{
		// A non-empty html string selects web mode. The loading flag is not cleared here;
		// ModuleWebViewClient.onPageFinished clears it.
		if(!ModulePageView.getModuleData(this.view).html.equals(""))//是HTML模式
		{
			ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
			
			//设置WebView可见
			ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
			// The base URL lets relative links and resources in the HTML resolve against the
			// server.
			ModulePageView.getWebView(this.view).loadDataWithBaseURL(ServerConfig.getBaseUrl(ModulePageView.getActivity(this.view),""),ModulePageView.getModuleData(this.view).html,"text/html","utf-8","");
		}
		else
		{
			//设置WebView不可见
			ModulePageView.getWebView(this.view).setVisibility(View.GONE);
			// Native mode. Below, a background color of 0 counts as unset and leaves the layout's
			// color as it is.
			ModulePageView.getContentLayout(this.view).setVisibility(View.VISIBLE);
			
			//设置底色
			if(ModulePageView.getModuleData(this.view).backgroundColor != 0)
				ModulePageView.getContentLayout(this.view).setBackgroundColor(ModulePageView.getModuleData(this.view).backgroundColor);
			
			//设置背景图片
			if((ModulePageView.getModuleData(this.view).backgroundImage != null) &&
			   !ModulePageView.getModuleData(this.view).backgroundImage.equals(""))
			{
				// The background image loads asynchronously, so the blocks may be drawn before it
				// arrives.
				ImageLoadTask task = new ImageLoadTask(ModulePageView.getActivity(this.view),ModulePageView.getContentLayout(this.view),ModulePageView.getModuleData(this.view).backgroundImage);
    			task.execute();
			}
			//绘制子块
			ModulePageView.getBlockRenderer(this.view).draw(ModulePageView.getModuleData(this.view),ModulePageView.getActivity(this.view));
			
			// In native mode the page is ready once the blocks are drawn, so the flag is cleared
			// here.
			ModulePageView.setLoading(this.view,false);
		}
		
		ModulePageView.refreshView(this.view);
	}
}
