/*
 * Reload callback that reloads the current page in the content view's embedded web view.
 */
package unnamed;

import cn.ralrotra.client3779080.view.ContentShowView;

public final class ContentReloadAction implements ReloadCallback
{
	private ContentShowView view;

	public ContentReloadAction(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final void onReload()
	{
		view.webView.reload();
	}

}
