/*
 * Runs MListView.reloadList on the stored list view, so a list reload can be passed as a Runnable.
 */
package unnamed;

import cn.ralrotra.client3779080.view.MListView;

public final class ListViewReloadRunnable implements Runnable
{

	private MListView listView;

	public ListViewReloadRunnable(MListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void run()
	{
		MListView.reloadList(listView);
	}
}
