/*
 * Handles the add-address screen's region click. It shows the view's progress dialog, then loads
 * the city list on a new thread through CityListLoader, which is handed this listener so it can
 * reach the view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopReceiverAddressAddView;

public final class AddressAddClickListener implements View.OnClickListener
{

	   final WeShopReceiverAddressAddView view;

	   
	    public AddressAddClickListener(
	    		WeShopReceiverAddressAddView view)
	    {
	       this.view = view;
	    }
	    
	    public final void onClick(View v)
	    {
	        view.progressDialog.show();
	        (new Thread(new CityListLoader(this))).start();
	        return;
	    }
	    
}
