/*
 * Applies the region picked in the city-list screen to the add-address form. A result with request
 * code 60234 and result code 10000 stores the intent's "preCity" list on the view. The list's
 * first three entries, in order, then fill the province, city and district text views and the
 * matching ids on the receiver info.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3779080.view.WeShopReceiverAddressAddView;

public final class AddressCityResultListener implements OnActivityResultListener {
    
	   private WeShopReceiverAddressAddView view;
	   
	    public AddressCityResultListener(
	            WeShopReceiverAddressAddView view)
	        {
	           this.view = view;
	        }
	   @Override
	   public final void onActivityResult(int requestCode, int resultCode, Intent intent)
	    {
	        if(requestCode == 60234 && resultCode == 10000)
	        {
	            WeShopReceiverAddressAddView.setPreCity(view, intent.getParcelableArrayListExtra("preCity"));
	            // A null or empty list leaves the form unchanged. Each deeper level is filled only
	            // if the list is long enough; for example, a two-item list sets province and city
	            // but leaves the district text and id as they were.
	            if(WeShopReceiverAddressAddView.getPreCity(view) != null && WeShopReceiverAddressAddView.getPreCity(view).size() > 0)
	            {
	                WeShopReceiverAddressAddView.getProvinceView(view).setText(((RegionItem)WeShopReceiverAddressAddView.getPreCity(view).get(0)).name);
	                WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId = ((RegionItem)WeShopReceiverAddressAddView.getPreCity(view).get(0)).id;
	                if(WeShopReceiverAddressAddView.getPreCity(view).size() > 1)
	                {
	                    WeShopReceiverAddressAddView.getCityView(view).setText(((RegionItem)WeShopReceiverAddressAddView.getPreCity(view).get(1)).name);
	                    WeShopReceiverAddressAddView.getReceiverInfo(view).cityId = ((RegionItem)WeShopReceiverAddressAddView.getPreCity(view).get(1)).id;
	                    if(WeShopReceiverAddressAddView.getPreCity(view).size() > 2)
	                    {
	                    	WeShopReceiverAddressAddView.getDistrictView(view).setText(((RegionItem)WeShopReceiverAddressAddView.getPreCity(view).get(2)).name);
	                    	WeShopReceiverAddressAddView.getReceiverInfo(view).districtId = ((RegionItem)WeShopReceiverAddressAddView.getPreCity(view).get(2)).id;
	                    }
	                }
	            }
	        }
	    }
}
