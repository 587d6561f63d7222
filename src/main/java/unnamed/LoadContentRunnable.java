/*
 * Background loader for a ContentShowView. It fetches content for the view's action item and
 * current page through AppUtil.getContentShowInfo. On success it posts an UpdatePageRunnable to
 * the view's handler; on a failed result it hands the result to GetActionDialog. Exceptions are
 * printed and shown through an ErrorToastRunnable posted to the handler.
 */
package unnamed;

import cn.ralrotra.client3779080.view.ContentShowView;

public final class LoadContentRunnable implements Runnable
{
	final ContentShowView view;

	public LoadContentRunnable(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final void run()
	{
		try
		{
			// The loading flag stops a second run while one is in progress. It is cleared on
			// success, on exception, and by GetActionDialog on a failed status.
			if (!view.loading)
			{
				AppUtil.logDebug("ZhuiDebug","screenwidth"+view.screenwidth+":");
				view.loading = true;
				// Page 1 starts a new content buffer; later pages keep the existing one.
				if (view.CurrentPage == 1)
					view.webcontent = new StringBuilder();
				int NoOptimize = view.preferences.getInt("NoOptimize", 0);
				view.NightMode = view.preferences.getBoolean("NightMode", false);
				view.contentshowInfo = AppUtil.getContentShowInfo(
						view.context, view.actionItem.itemType,
						view.actionItem.itemId, view.url, view.actionItem.extra,
						view.CurrentPage, NoOptimize, view.NavID, view.Refresh,view.screenwidth,view.actionItem,view.Refresh=="1");
				// Refresh is reset to "0" after one fetch, so a requested refresh applies only to
				// this load.
				view.Refresh="0";
				view.progressDialog.dismiss();
				AppUtil.logDebug("ZhuiDebug","EndLoadingHtml");
				if (!view.contentshowInfo.result.success)
				{
					view.progressDialog.dismiss();
					ActionData action = view.contentshowInfo.result;
					view.GetActionDialog(view.context, action);
				}
				else
				{
					view.mHandler.post(new UpdatePageRunnable(this));
					view.loading = false;
				}
			}
		} catch (Exception e1)
		{
			e1.printStackTrace();
			view.loading = false;
			view.progressDialog.dismiss();
			view.mHandler.post(new ErrorToastRunnable(this,e1));
		}
	}
}
