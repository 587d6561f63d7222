/*
 * Posted to the add view's handler when updating an existing address fails. It shows the
 * ActionData message returned by updateReceiver through the view's showMessage.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopReceiverAddressAddView;

final class AddressUpdateFailRunnable implements Runnable
{

	private AddressSaveTask task;
	private ActionData result;
	AddressUpdateFailRunnable(AddressSaveTask addressSaveTask,ActionData actionData){
    	this.task = addressSaveTask;
    	this.result= actionData;
    }
    public final void run()
    {
    	WeShopReceiverAddressAddView.showMessage(task.outer.view, WeShopReceiverAddressAddView.getActivity(task.outer.view), result.message);
    }
    

}
