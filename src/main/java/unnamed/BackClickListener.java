/*
 * Click handler that steps back through the content view's history, or finishes the hosting
 * activity when at most one entry remains.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener
{
	private ContentShowView view;

	public BackClickListener(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final void onClick(View v)
	{
		if (view.historyback.size() > 1)
			view.back();
		else
			view.context.finish();
	}

}
