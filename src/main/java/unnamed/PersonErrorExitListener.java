/*
 * Closes the person detail activity when the user leaves after a load error instead of retrying.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.PersonDetailPageView;

final class PersonErrorExitListener implements DialogInterface.OnClickListener
{
	private PersonErrorDialogTask dialogTask;
	
	PersonErrorExitListener(PersonErrorDialogTask dialogTask)
	{
		this.dialogTask = dialogTask;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		//应该退出,退出当前页
		PersonDetailPageView.getActivity(this.dialogTask.task.view).finish();
	}
}
