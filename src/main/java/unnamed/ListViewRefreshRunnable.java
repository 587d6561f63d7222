/*
 * Runnable wrapper that reloads the given MListView through MListView.reloadList when run.
 */
package unnamed;

import cn.ralrotra.client3779080.view.MListView;

public final class ListViewRefreshRunnable implements Runnable
{
	private MListView listView;

	public ListViewRefreshRunnable(MListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void run()
	{
		MListView.reloadList(listView);

	}
}
