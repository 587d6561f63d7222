/*
 * Row click handler that opens the bound ListItemData's action through ActionHandler, using the
 * activity of the adapter's MListView.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.MListView;

final class ListItemClickListener implements View.OnClickListener
{
	private ListItemAdapter adapter;
	private ListItemData item;

	ListItemClickListener(ListItemAdapter adapter,ListItemData item)
	{
		this.adapter=adapter;
		this.item=item;
	}

	@Override
	public final void onClick(View v)
	{
		ActionHandler.open(MListView.getActivity(adapter.listView), item.action, null);
	}
}
