/*
 * Click handler that delegates directly to the content view's refresh method, leaving all reload
 * work to it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.ContentShowView;

public final class RefreshClickListener implements View.OnClickListener
{
	private ContentShowView view;

	public RefreshClickListener(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final void onClick(View v)
	{
		view.refresh();
	}
}
