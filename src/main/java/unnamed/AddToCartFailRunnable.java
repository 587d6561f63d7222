/*
 * Shows the status message of a failed add-to-cart response; AddToCartRunnable posts it through
 * the page handler when the server reports no success.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

final class AddToCartFailRunnable implements Runnable {

	private AddToCartRunnable task;
	private ShopCartResult response;
	
	AddToCartFailRunnable(AddToCartRunnable task, ShopCartResult response){	
		super();
		this.task = task;
		this.response = response;
	};
	
	public final void run(){
		// Shows the server's status message.
		Toast.makeText(WeShopDetailPageView.getActivity(task.listener.view), response.status.message, Toast.LENGTH_SHORT).show();		
		return;
	}
}
