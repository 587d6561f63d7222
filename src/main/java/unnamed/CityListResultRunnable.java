/*
 * Posted by CityListLoader when loading the city list reports failure. It shows that result's
 * status message on the add view through showMessage, reaching the view through the loader's click
 * listener.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopReceiverAddressAddView;

final class CityListResultRunnable implements Runnable
{
	 private CityListInfo cityList;

	    CityListResultRunnable(CityListLoader cityListLoader,CityListInfo cityListInfo)
	    {
	    	this.loader = cityListLoader;
	        cityList = cityListInfo;
	    }

	    public final void run()
	    {
	    	WeShopReceiverAddressAddView.showMessage(loader.outer.view, WeShopReceiverAddressAddView.getActivity(loader.outer.view), cityList.status.message);
	    }

		private CityListLoader loader;

}
