/*
 * Carries an unsuccessful ActionData from the loader thread to the page view's handleActionData
 * through the page's result handler.
 */
package unnamed;

import cn.ralrotra.client3779080.view.ModulePageView;

final class ModuleLoadResultPoster implements Runnable
{
	private ModuleLoadTask task;
	
	private ActionData result;
	
	ModuleLoadResultPoster(ModuleLoadTask task, ActionData result)
	{
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
		this.task.view.handleActionData(ModulePageView.getActivity(this.task.view),result);
	}
}
