/*
 * Fetches one page of list data for an MListView, requesting a page size of 20, and stores the
 * result on the view. A failed status posts a failure toast. A successful result with items
 * updates the page counters and the list; one with no items changes nothing. Exceptions post an
 * error toast to the list handler.
 */
package unnamed;

import cn.ralrotra.client3779080.view.MListView;

public final class LoadListTask implements Runnable
{
	final MListView listView;

	public LoadListTask(MListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void run()
	{

		try
		{
			MListView.setListResult(
					listView,
					AppUtil.getListData(MListView.getActivity(listView),
							MListView.getActionItem(listView).actionParam,
							MListView.getCurrentPage(listView), 20));
			if (!MListView.getListResult(listView).status.success)// 如果有错
			{
				MListView.getListHandler(listView).post(new LoadFailToast(this));
			} else if (MListView.getListResult(listView).items.size() > 0)
			{

				// Page info is optional. When it is present, lastPage becomes true only when
				// currentPage equals totalPage, for example page 3 of 3.
				if (MListView.getListResult(listView).pageInfo != null)
				{
					MListView.setCurrentPage(listView,
							MListView.getListResult(listView).pageInfo.currentPage);
					MListView.setTotalPage(listView, MListView.getListResult(listView).pageInfo.totalPage);
					if (MListView.getCurrentPage(listView) == MListView.getTotalPage(listView))
						MListView.getListView(listView).lastPage = true;
					else
						MListView.getListView(listView).lastPage = false;
				}
				MListView.updateList(listView);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			MListView.getListHandler(listView).post(new LoadErrorToast(this, e));
		}

	}

}
