/*
 * Shows a short toast with the list result's status message. LoadListTask posts it when the result
 * reports no success.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.view.MListView;

final class LoadFailToast implements Runnable
{
	private LoadListTask task;

	LoadFailToast(LoadListTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		Toast.makeText(MListView.getActivity(task.listView),
				MListView.getListResult(task.listView).status.message,
				Toast.LENGTH_SHORT).show();
	}
}
