/*
 * Menu item handler that closes the hosting activity's options menu. It returns false, leaving the
 * click unconsumed so normal menu handling still runs.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client3779080.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;

	public CloseMenuListener(ContentShowView view)
	{
		this.view=view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		view.context.closeOptionsMenu();
		return false;
	}
}
