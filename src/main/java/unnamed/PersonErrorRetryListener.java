/*
 * Retries the person page load on a new thread and shows the loading dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.PersonDetailPageView;

final class PersonErrorRetryListener implements DialogInterface.OnClickListener
{
	private PersonErrorDialogTask dialogTask;
	
	PersonErrorRetryListener(PersonErrorDialogTask dialogTask)
	{
		this.dialogTask = dialogTask;
	}
    							
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		//执行重试
		new Thread(PersonDetailPageView.getLoadTask(this.dialogTask.task.view)).start();
		// The retry loads only because PersonLoadTask cleared its loading flag when it failed.
		PersonDetailPageView.getLoadingDialog(this.dialogTask.task.view).show();
	}
}
