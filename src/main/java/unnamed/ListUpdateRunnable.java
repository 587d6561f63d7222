/*
 * Applies the latest list result to an MListView and then creates the adapter on first use or
 * tells the existing one to refresh.
 */
package unnamed;

import cn.ralrotra.client3779080.view.MListView;

public final class ListUpdateRunnable implements Runnable
{

	private MListView listView;

	public ListUpdateRunnable(MListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void run()
	{
		// With CurrentPage 3, page 3's items are added after those already shown. With CurrentPage
		// 1, the list becomes page 1 alone.
		if (MListView.getCurrentPage(listView) > 1)
			MListView.getItems(listView).addAll(
					MListView.getListResult(listView).items);
		else
			MListView.setItems(listView,
					MListView.getListResult(listView).items);
		if (MListView.getItemAdapter(listView) == null)
		{
			MListView.setItemAdapter(listView, new ListItemAdapter(
					listView,
					MListView.getActivity(listView),
					MListView.getAdapterConfig(listView),
					MListView.getItems(listView)));
			MListView.getListView(listView).setAdapter(
					MListView.getItemAdapter(listView));
		} else
		{
			MListView.getItemAdapter(listView).items = MListView.getItems(listView);
			MListView.getItemAdapter(listView).notifyDataSetChanged();
		}

	}
}
