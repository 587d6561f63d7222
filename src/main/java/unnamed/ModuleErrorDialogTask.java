/*
 * Shows a module load failure with the exception's message and offers to retry or exit.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3779080.view.ModulePageView;

final class ModuleErrorDialogTask implements Runnable
{
	/**
	 * Package-private so the retry and exit listeners can reach the page view through this task.
	 */
	final ModuleLoadTask task;
	
	private Exception error;
	
	ModuleErrorDialogTask(ModuleLoadTask task, Exception e)
	{
		this.task = task;
		this.error = e;
	}

	@Override
	public final void run()
	{
		new AlertDialog.Builder(ModulePageView.getActivity(this.task.view))
        	.setIcon(2130837672)
        	.setTitle(2131165224)
        	.setMessage(this.error.getMessage())
        	.setPositiveButton(2131165223, new ModuleErrorRetryListener(this))
        	.setNegativeButton(2131165275, new ModuleErrorExitListener(this))
        	.show();
	}
}
