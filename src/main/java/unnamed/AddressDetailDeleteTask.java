/*
 * Background work behind the address delete button. It is built with the click listener, so it
 * reaches the detail view's activity, handler, receiver info and progress dialog through that
 * listener's view.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopReceiverAddressDetailView;

final class AddressDetailDeleteTask implements Runnable
{

	final AddressDetailDeleteClickListener outer;
    
    AddressDetailDeleteTask(AddressDetailDeleteClickListener addressdetaildeleteclicklistener)
    {
        outer = addressdetaildeleteclicklistener;
       
    }

	/**
	 * Deletes the receiver info through deleteReceiver. Success finishes
	 * the activity with result 10003 and an empty intent; a failure shows the message through the
	 * view's handler.
	 */
	public final void run()
	{
	        ActionData actionData;
	        try
	        {
	            actionData = AppUtil.deleteReceiver(WeShopReceiverAddressDetailView.getActivity(outer.view), WeShopReceiverAddressDetailView.getReceiverInfo(outer.view));
	            if(!actionData.success)
	            {
	            	// The failure message is posted through the view's handler, so it runs on that
	            	// handler's thread instead of this worker thread.
	            	WeShopReceiverAddressDetailView.getHandler(outer.view).post(new AddressDeleteFailRunnable(this, actionData));
	            } else
	            {
	                Intent intent = new Intent();
	                WeShopReceiverAddressDetailView.getActivity(outer.view).setResult(10003, intent);
	                WeShopReceiverAddressDetailView.getActivity(outer.view).finish();
	            }
	            // Runs on both outcomes, so the dialog is dismissed after success as well, once
	            // finish() has been requested.
	            WeShopReceiverAddressDetailView.getProgressDialog(outer.view).dismiss();
	        }
	        catch(Exception e)
	        {
	        	// Any exception dismisses the dialog before the network error is shown, including
	        	// one thrown inside deleteReceiver or caused by a null result.
	        	WeShopReceiverAddressDetailView.getProgressDialog(outer.view).dismiss();
	        	e.printStackTrace();
	        	ActionDispatcher.showError(WeShopReceiverAddressDetailView.getActivity(outer.view), WeShopReceiverAddressDetailView.getActivity(outer.view).getString(R.string.network_error), null);
	        }
	        return;
	}
}
