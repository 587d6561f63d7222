package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

final class AddToCartErrorRunnable implements Runnable {
	
	private Exception error;
	private AddToCartRunnable task;
	  
			AddToCartErrorRunnable(AddToCartRunnable task, Exception error){
				  super();
				  this.task = task;
				  this.error = error; 
			}
			/**
			 * Runs on the main thread through the page handler and shows the exception's own
			 * message, or the exception itself when it has none.
			 */
			public final void run(){
				
				Toast.makeText(WeShopDetailPageView.getActivity(task.listener.view), error.getMessage() != null ? error.getMessage() : error.toString(), Toast.LENGTH_SHORT).show();
				return;
			}
			
			
}
