/*
 * Shows the city_list_error string on the add view through showMessage. It reaches the view
 * through the chain of error runnable, loader and click listener, and reads the string from the
 * view's own resources.
 */
package unnamed;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopReceiverAddressAddView;

final class CityListToastRunnable implements Runnable
{

	 private CityListErrorRunnable parent;

	    CityListToastRunnable(CityListErrorRunnable cityListErrorRunnable)
	    {
	    	parent= cityListErrorRunnable;
	    }

	    public final void run()
	    {
	    	WeShopReceiverAddressAddView.showMessage(parent.loader.outer.view, WeShopReceiverAddressAddView.getActivity(parent.loader.outer.view),
	    			parent.loader.outer.view.getResources().getString(R.string.city_list_error));
	    }
}
