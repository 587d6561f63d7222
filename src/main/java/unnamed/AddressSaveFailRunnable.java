/*
 * Posted to the add view's handler when adding a new address fails. It shows the server's status
 * message from the AddressSaveResult through the view's showMessage, reaching the view via the
 * task's click listener.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopReceiverAddressAddView;

final class AddressSaveFailRunnable implements Runnable
{

	private AddressSaveResult result;
	private AddressSaveTask task;
    AddressSaveFailRunnable(AddressSaveTask addressSaveTask,AddressSaveResult addressSaveResult){
    	this.task = addressSaveTask;
    	this.result= addressSaveResult;
    }
    
	@Override
    public final void run()
    {
    	WeShopReceiverAddressAddView.showMessage(task.outer.view, WeShopReceiverAddressAddView.getActivity(task.outer.view), result.status.message);
        return;
    }
}
