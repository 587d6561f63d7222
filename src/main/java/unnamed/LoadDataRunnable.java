/*
 * Loads the view's generated HTML into its web view with network images blocked;
 * ContentWebViewClient unblocks them when the page finishes. Any exception is caught and ignored.
 */
package unnamed;

import cn.ralrotra.client3779080.view.ContentShowView;

public final class LoadDataRunnable implements Runnable
{
	private ContentShowView view;

	public LoadDataRunnable(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final void run()
	{
		try
		{
			view.webView.getSettings().setBlockNetworkImage(true);
			AppUtil.logDebug("ZhuiDebug", "ReadyLoadData");
			view.webView.loadDataWithBaseURL("",view.getHtml(), "text/html",
					"utf-8", "");
			AppUtil.logDebug("ZhuiDebug", "StartLoadData");

		} catch (Exception e)
		{

		}
	}
}
