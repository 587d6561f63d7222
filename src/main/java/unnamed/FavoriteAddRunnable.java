/*
 * Sends the favorite-add request using the action parameter stored in the page's cart data. On
 * success it posts ApplyResultRunnable to the page handler.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class FavoriteAddRunnable implements Runnable {
	final WeShopDetailPageView view;
	
	public FavoriteAddRunnable(WeShopDetailPageView view){
		super();
		this.view = view;
	}
	
	public final void run(){
		
		try{
			FavoriteResult result = AppUtil.request(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getData(this.view).cart.actionItem.actionParam);
			// A failed status posts nothing, and exceptions are only printed.
			if(result.status.success)
				WeShopDetailPageView.getHandler(view).post(new ApplyResultRunnable(this, result));			
		}catch(Exception exception)
		{
			exception.printStackTrace();
		}
		
		return;
	}
}
