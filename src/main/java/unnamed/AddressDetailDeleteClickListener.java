/*
 * Starts deleting the shown address. The click shows the detail view's progress dialog and runs
 * AddressDetailDeleteTask on a new thread; that task dismisses the dialog when it ends.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopReceiverAddressDetailView;

public final class AddressDetailDeleteClickListener implements View.OnClickListener {
	   
    final WeShopReceiverAddressDetailView view;
    
    public AddressDetailDeleteClickListener(
    		WeShopReceiverAddressDetailView view)
    {
       this.view = view;
    }
    
    @Override
    public final void onClick(View v)
    {
    	WeShopReceiverAddressDetailView.getProgressDialog(view).show();
        (new Thread(new AddressDetailDeleteTask(this))).start();
        return;
    }
    
}
