/*
 * Applies a favorite-remove result held by a FavoriteRemoveRunnable. It shows a confirmation,
 * changes the action button text and marks the item as not added.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

final class ShowResultRunnable implements Runnable {
	private FavoriteResult result;
	private FavoriteRemoveRunnable holder;
	
	ShowResultRunnable(FavoriteRemoveRunnable holder, FavoriteResult result){
		super();
		this.holder = holder;
		this.result = result;
	};
	
	public final void run(){
		Toast.makeText(holder.view.getContext(), WeShopDetailPageView.getActivity(holder.view).getResources().getString(0x7f070190), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getActionButton(holder.view).setText(0x7f070192);
		(WeShopDetailPageView.getData(this.holder.view)).cart.added = false;
		// A new action item from the response replaces the stored one, which FavoriteAddRunnable
		// reads for its request parameter.
		if(result.actionItem != null)
			WeShopDetailPageView.getData(this.holder.view).cart.actionItem = result.actionItem;
		
		return;
	}
}
