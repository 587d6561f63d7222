/*
 * Restarts the module load after an error, showing the loading dialog first.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.ModulePageView;

final class ModuleErrorRetryListener implements DialogInterface.OnClickListener
{
	private ModuleErrorDialogTask dialogTask;
	
	ModuleErrorRetryListener(ModuleErrorDialogTask dialogTask)
	{
		this.dialogTask = dialogTask;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// This works because ModuleLoadTask cleared its loading flag in its catch; otherwise the
		// new run would return at once.
		ModulePageView.getLoadingDialog(this.dialogTask.task.view).show();
    	new Thread(ModulePageView.getLoadTask(this.dialogTask.task.view)).start();
	}
}
