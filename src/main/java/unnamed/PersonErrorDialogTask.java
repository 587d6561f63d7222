/*
 * Shows a person page load failure with the exception's message and offers to retry or exit. Any
 * exception from building or showing the dialog is printed and dropped.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3779080.view.PersonDetailPageView;

final class PersonErrorDialogTask implements Runnable
{
	/**
	 * Package-private so both listeners can reach the page view through this task.
	 */
	final PersonLoadTask task;
	
	private Exception error;
	
	PersonErrorDialogTask(PersonLoadTask task, Exception e)
	{
		this.task = task;
		this.error = e;
	}

	@Override
	public final void run()
	{
		try
		{
			new AlertDialog.Builder(PersonDetailPageView.getActivity(this.task.view))
	        	.setIcon(2130837672)
	        	.setTitle(2131165224)
	        	.setMessage(this.error.getMessage())
	        	.setPositiveButton(2131165223, new PersonErrorRetryListener(this))
	        	.setNegativeButton(2131165225, new PersonErrorExitListener(this))
	        	.show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
