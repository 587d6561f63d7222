/*
 * Loads a module's data on a worker thread and hands the outcome back to the page through its
 * handlers.
 */
package unnamed;

import cn.ralrotra.client3779080.view.ModulePageView;

public final class ModuleLoadTask implements Runnable
{
	final ModulePageView view;
	
	public ModuleLoadTask(ModulePageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run()
	{
		try
		{
			// The loading flag stops a second run while a load is underway; a run that starts
			// while the flag is set does nothing.
			if(!ModulePageView.isLoading(view))
			{
				//置标志位
				ModulePageView.setLoading(view,true);
				
				ModulePageView.setModuleData(view,AppUtil.loadModule(
					ModulePageView.getActivity(view),
					ModulePageView.getModuleId(view),
					ModulePageView.getModuleParams(view)));
				
				// The flag stays set in both branches here; within this class only the catch
				// clears it.
				if(ModulePageView.getModuleData(view).actionData.success != true)
				{
					final ActionData data = ModulePageView.getModuleData(view).actionData;
					
					//在UI线程上处理返回的动作
					ModulePageView.getResultHandler(view).post(new ModuleLoadResultPoster(this,data));
				}
				else
				{
					//重新标题
					ModulePageView.updateTitle(view);
					
					//dismiss掉modulepage的底屏
					ModulePageView.getLoadingDialog(view).dismiss();
				}
			}
		}
		catch(Exception e)
		{
			// Any exception clears the flag so a retry can load again, and the error dialog is
			// posted through the error handler.
			e.printStackTrace();
			//置标志位
			ModulePageView.setLoading(view,false);
			//dismiss掉底屏
			ModulePageView.getLoadingDialog(view).dismiss();
			//提示错误对话框
			ModulePageView.getErrorHandler(view).post(new ModuleErrorDialogTask(this,e));
		}
	}
}
