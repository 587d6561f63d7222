/*
 * Loads the region list on a worker thread after the add-address click. A failed status posts the
 * server's message. A list with children opens the picker screen at level 0 with request code
 * 60234, whose result AddressCityResultListener handles. A list without children posts the
 * city-list error. The progress dialog from AddressAddClickListener is dismissed on every path.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopReceiverAddressAddView;

final class CityListLoader implements Runnable
{
	public final void run()
	{
		try
		{
		    CityListInfo cityListInfo = AppUtil.loadCityList(WeShopReceiverAddressAddView.getActivity(outer.view), 1);
		    
		    if(!cityListInfo.status.success)
		    {
		    	WeShopReceiverAddressAddView.getHandler(outer.view).post(new CityListResultRunnable(this, cityListInfo));
		    }else if(cityListInfo.hasChildren) {
		        Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(outer.view), BaseActivity.class);
		        Bundle bundle = new Bundle();
		        // The whole CityListInfo travels as a Serializable extra, with level set to 0.
		        bundle.putSerializable("cityListInfo", cityListInfo);
		        bundle.putInt("level", 0);
		        intent.putExtras(bundle);
		        ActionItem actionItem = new ActionItem();
		        actionItem.type = 200005;
		        intent.putExtra("ActionItem", actionItem);
		        WeShopReceiverAddressAddView.getActivity(outer.view).startActivityForResult(intent, 60234);
		    } else {
		        WeShopReceiverAddressAddView.getHandler(outer.view).post(new CityListErrorRunnable(this));
		    }
		    outer.view.progressDialog.dismiss();
		}
		catch(Exception e)
		{
			// Any exception, such as a failed load or a null result, dismisses the dialog and
			// posts a network error to the handler.
			outer.view.progressDialog.dismiss();
			e.printStackTrace();
			WeShopReceiverAddressAddView.getHandler(outer.view).post(new Runnable() {
				public void run() {
					WeShopReceiverAddressAddView.showMessage(outer.view, WeShopReceiverAddressAddView.getActivity(outer.view), WeShopReceiverAddressAddView.getActivity(outer.view).getString(R.string.network_error));
				}
			});
		}
	}

    final AddressAddClickListener outer;
    
    CityListLoader(AddressAddClickListener addressaddclicklistener)
    {
        outer = addressaddclicklistener;
    }
}
