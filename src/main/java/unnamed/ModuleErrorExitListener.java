/*
 * Closes the hosting activity when the user chooses to leave after a module load error.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.ModulePageView;

final class ModuleErrorExitListener implements DialogInterface.OnClickListener
{
	private ModuleErrorDialogTask dialogTask;
	
	ModuleErrorExitListener(ModuleErrorDialogTask dialogTask)
	{
		this.dialogTask = dialogTask;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		//应该退出,模块中的内容出错
		ModulePageView.getActivity(this.dialogTask.task.view).finish();
	}
}
