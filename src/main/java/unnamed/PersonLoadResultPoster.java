/*
 * Passes an unsuccessful ActionData from the loader thread to the person page's handleActionData
 * through the page's UI handler.
 */
package unnamed;

import cn.ralrotra.client3779080.view.PersonDetailPageView;

final class PersonLoadResultPoster implements Runnable
{
	private PersonLoadTask task;
	
	private ActionData result;
	
	PersonLoadResultPoster(PersonLoadTask task, ActionData result)
	{
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
		this.task.view.handleActionData(PersonDetailPageView.getActivity(this.task.view),result);
	}
}
