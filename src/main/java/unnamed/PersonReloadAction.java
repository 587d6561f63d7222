/*
 * Adapts the reload callback to a reload of the person page together with its activity.
 */
package unnamed;

import cn.ralrotra.client3779080.view.PersonDetailPageView;

public final class PersonReloadAction implements ReloadCallback
{
	private PersonDetailPageView view;
	
	public PersonReloadAction(PersonDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onReload()
	{
		PersonDetailPageView.reload(this.view,PersonDetailPageView.getActivity(this.view));
	}
}
