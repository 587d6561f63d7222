/*
 * Shows a short toast with an exception's message on the list view's activity. LoadListTask posts
 * it to the list handler when loading throws.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.view.MListView;

final class LoadErrorToast implements Runnable
{
	private LoadListTask task;
	private Exception e;

	LoadErrorToast(LoadListTask task, Exception e)
	{
		this.task = task;
		this.e = e;
	}

	@Override
	public final void run()
	{
		Toast.makeText(MListView.getActivity(task.listView),
				e.getMessage(),
				Toast.LENGTH_SHORT).show();
	}
}
