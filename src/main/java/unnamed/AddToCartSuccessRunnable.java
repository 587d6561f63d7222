/*
 * Handles a successful add-to-cart. It shows a confirmation string, makes the cart badge visible
 * with the count from the response, and dismisses the loading dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3779080.MyApplication;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

final class AddToCartSuccessRunnable implements Runnable {
	private ShopCartResult response;
	private AddToCartRunnable task;
	
	AddToCartSuccessRunnable(AddToCartRunnable task, ShopCartResult response){
		super();
		this.task = task;
		this.response = response;
	}
	
	public final void run(){	
		
		Toast.makeText(WeShopDetailPageView.getActivity(task.listener.view), WeShopDetailPageView.getActivity(task.listener.view).getResources().getString(0x7f0701c8), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCartBadge(task.listener.view).setVisibility(View.VISIBLE);
           
		WeShopDetailPageView.getCartBadge(task.listener.view).setText((new StringBuilder()).append(response.count).toString());
		// The count is also stored in the static MyApplication field, which is shared beyond this
		// page.
		MyApplication.cartCount = response.count;

		WeShopDetailPageView.getLoadingDialog(task.listener.view).dismiss();
		return;	
	}
}
