/*
 * Click handler that moves the content view forward in its history through its forward method.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener
{
	private ContentShowView view;

	public ForwardClickListener(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final void onClick(View v)
	{
		view.forward();
	}
}
