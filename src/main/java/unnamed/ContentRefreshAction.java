/*
 * Refresh callback that asks the hosting activity to redisplay the content view's current
 * contentshowInfo.
 */
package unnamed;

import cn.ralrotra.client3779080.view.ContentShowView;

public final class ContentRefreshAction implements ContentShowCallback
{
	private ContentShowView view;

	public ContentRefreshAction(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final void onRefresh()
	{
		view.context.showContentInfo(view.contentshowInfo);
	}
}
