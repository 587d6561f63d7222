/*
 * Redraws the person page by passing its current page data to the activity's showPageData.
 */
package unnamed;

import cn.ralrotra.client3779080.view.PersonDetailPageView;

public final class PersonRefreshAction implements ContentShowCallback
{
	private PersonDetailPageView view;
	
	public PersonRefreshAction(PersonDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onRefresh()
	{
		PersonDetailPageView.getActivity(this.view).showPageData(PersonDetailPageView.getPageData(this.view));
	}
}
