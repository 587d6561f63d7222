package unnamed;

import cn.ralrotra.client3779080.view.ContentShowView;

/**
 * A reload request reloads the content WebView in place.
 */
public final class ReloadCallback2 implements ReloadCallback
{
	private ContentShowView view;

	public ReloadCallback2(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final void onReload()
	{
		view.webView.reload();
	}

}
