/*
 * Validates the add-address form and, when every check passes, saves it in the background. Checks
 * run in a fixed order: region, address, receiver name, mobile, post code. The first failure shows
 * its toast and returns, so only one message appears per click. Each text field is copied into the
 * shared receiver info right after it passes, so an early return can leave earlier fields already
 * updated. AddressSaveTask then reads that receiver info on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener implements View.OnClickListener
{

    final WeShopReceiverAddressAddView view;
    
    public AddressSaveClickListener(
    		WeShopReceiverAddressAddView view)
    {
       this.view = view;
    }
    
    public final void onClick(View v)
    {
        // All three region ids must be non-zero. AddressCityResultListener sets them from the
        // picker result, so a picker list with fewer than three levels stops the save here.
        if(WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId == 0 || WeShopReceiverAddressAddView.getReceiverInfo(view).cityId == 0 || WeShopReceiverAddressAddView.getReceiverInfo(view).districtId == 0)
        {
        	Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.region_not_null, Toast.LENGTH_SHORT).show();
            return;
        }
        
        // Only emptiness is tested, so text made only of spaces passes and is stored as it is.
        if(WeShopReceiverAddressAddView.getAddressEdit(view).getText().length() == 0)
        {
        	Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_not_null, Toast.LENGTH_SHORT).show();
            return;
        }
        
        WeShopReceiverAddressAddView.getReceiverInfo(view).address = WeShopReceiverAddressAddView.getAddressEdit(view).getText().toString();
        if(WeShopReceiverAddressAddView.getReceiverNameEdit(view).getText().length() == 0)
        {
        	Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.receiver_not_null, Toast.LENGTH_SHORT).show();
            return;
        }
        
        WeShopReceiverAddressAddView.getReceiverInfo(view).receiverName = WeShopReceiverAddressAddView.getReceiverNameEdit(view).getText().toString();
        if(WeShopReceiverAddressAddView.getMobileEdit(view).getText().length() == 0)
        {
        	Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.mobile_not_null, Toast.LENGTH_SHORT).show();
            return;
        }
        
        WeShopReceiverAddressAddView.getReceiverInfo(view).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(view).getText().toString();
        if(WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().length() == 0)
        {
        	Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.post_code_not_null, Toast.LENGTH_SHORT).show();
            return;
        }
        
        WeShopReceiverAddressAddView.getReceiverInfo(view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().toString();
        // Joins province, city, district and street with single spaces; for example, province A,
        // city B, district C and address "12 Road" give "A B C 12 Road".
        WeShopReceiverAddressAddView.getReceiverInfo(view).fullAddress = (new StringBuilder()).append(WeShopReceiverAddressAddView.getProvinceView(view).getText()).append(" ").append(WeShopReceiverAddressAddView.getCityView(view).getText()).append(" "+WeShopReceiverAddressAddView.getDistrictView(view).getText()).append(" ").append(WeShopReceiverAddressAddView.getReceiverInfo(view).address).toString();
        // The default flag is the checkbox state at the moment of saving.
        WeShopReceiverAddressAddView.getReceiverInfo(view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(view);

        // The dialog stays up until AddressSaveTask dismisses it, which that task does on success,
        // on failure and on an exception.
        view.progressDialog.show();
        (new Thread(new AddressSaveTask(this))).start();
        return;

    }
    
}
