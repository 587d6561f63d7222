/*
 * Posted by CityListLoader when the city list has no children. It in turn posts a
 * CityListToastRunnable to the add view's handler, which shows the city-list error.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopReceiverAddressAddView;

final class CityListErrorRunnable implements Runnable
{
	public final void run()
	{
		WeShopReceiverAddressAddView.getHandler(loader.outer.view).post(new CityListToastRunnable(this));
	}

    final CityListLoader loader;

    CityListErrorRunnable(CityListLoader cityListLoader)
    {
        loader = cityListLoader;
    }
}
