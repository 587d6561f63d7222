/*
 * Applies a successful favorite-add result. It shows a confirmation, switches the action button
 * text and marks the item as added in the page's cart data.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

final class ApplyResultRunnable implements Runnable {
	private FavoriteResult result;
	private FavoriteAddRunnable task;
	
	ApplyResultRunnable(FavoriteAddRunnable task, FavoriteResult result){
		super();
		this.task = task;
		this.result = result;
	};
    
	public final void run(){
		Toast.makeText(WeShopDetailPageView.getActivity(task.view), WeShopDetailPageView.getActivity(task.view).getResources().getString(0x7f07018f), Toast.LENGTH_SHORT).show();
        WeShopDetailPageView.getActionButton(task.view).setText(0x7f070193);
        WeShopDetailPageView.getData(task.view).cart.added = true;
        // A response without a pending item keeps the one already stored in the page data.
        if(result.pendingItem != null)
            WeShopDetailPageView.getData(task.view).cart.pendingItem = result.pendingItem;
        return;
	}
}
