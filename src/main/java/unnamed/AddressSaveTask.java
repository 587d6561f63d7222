/*
 * Saves the add-address form off the UI thread, choosing the path by the view's modify flag.
 * Editing goes through AppUtil.updateReceiver and returns result code 10001 with the updated
 * receiver info. Adding builds a WsReceiverAdd request by hand, stores the id the server returns
 * on the receiver info, and returns result code 10003. Either success finishes the activity; a
 * server failure posts a message runnable to the view's handler, and any exception posts a network
 * error. The progress dialog shown by AddressSaveClickListener is dismissed on every path.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSaveTask implements Runnable
{

	final AddressSaveClickListener outer;

	AddressSaveTask(AddressSaveClickListener addressSaveClickListener) {
		this.outer = addressSaveClickListener;
	}

	public void run() {
        try
        {
            if(WeShopReceiverAddressAddView.isModify(outer.view))
            {
                ActionData actionData = AppUtil.updateReceiver(WeShopReceiverAddressAddView.getActivity(outer.view), WeShopReceiverAddressAddView.getReceiverInfo(outer.view));
                if(actionData.success)
                {
                    Intent intent = new Intent();
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(outer.view));
                    WeShopReceiverAddressAddView.getActivity(outer.view).setResult(10001, intent);
                    WeShopReceiverAddressAddView.getActivity(outer.view).finish();
                } else
                {
                	WeShopReceiverAddressAddView.getHandler(outer.view).post(new AddressUpdateFailRunnable(this, actionData));
                }
            } else
            {
                BaseActivity activity = WeShopReceiverAddressAddView.getActivity(outer.view);
                ReceiverInfo receiverInfo = WeShopReceiverAddressAddView.getReceiverInfo(outer.view);
                // Post code, address, receiver name and mobile go through the one-argument
                // URLEncoder.encode, which uses the platform default charset. Region ids, area
                // code, phone number, extension and the default flag are appended as they are, so
                // the boolean gives "&IsDefault=true" or "&IsDefault=false".
                String url = ServerConfig.getServerUrl(activity, "") + "/weshop/user/WsReceiverAdd." + ServerConfig.pageSuffix
                        + "?Province=" + receiverInfo.provinceId + "&City=" + receiverInfo.cityId + "&District=" + receiverInfo.districtId
                        + "&postCode=" + URLEncoder.encode(receiverInfo.postCode) + "&address=" + URLEncoder.encode(receiverInfo.address)
                        + "&receiverName=" + URLEncoder.encode(receiverInfo.receiverName) + "&mobileNumber=" + URLEncoder.encode(receiverInfo.mobileNumber)
                        + "&areaCode=" + receiverInfo.areaCode + "&phoneNumber=" + receiverInfo.phoneNumber + "&phoneExt=" + receiverInfo.phoneExt
                        + "&IsDefault=" + receiverInfo.isDefault + ServerConfig.getCommonParams(activity);
                AddressSaveResult addressSaveResult = new AddressSaveResult(HttpClient.request(activity, url, 0, true, false));
                if(addressSaveResult.status.success)
                {
                    Intent intent = new Intent();
                    // The new id is set before the receiver info goes into the intent, so the
                    // caller receives the saved record's id.
                    WeShopReceiverAddressAddView.getReceiverInfo(outer.view).id = addressSaveResult.id;
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(outer.view));
                    WeShopReceiverAddressAddView.getActivity(outer.view).setResult(10003, intent);
                    WeShopReceiverAddressAddView.getActivity(outer.view).finish();
                } else
                {
                	WeShopReceiverAddressAddView.getHandler(outer.view).post(new AddressSaveFailRunnable(this, addressSaveResult));
                }
            }
            outer.view.progressDialog.dismiss();
        }
        catch(Exception e)
        {
        	outer.view.progressDialog.dismiss();
        	e.printStackTrace();
        	// The network error is posted to the handler, so the message is shown on the handler's
        	// thread rather than on this worker thread.
        	WeShopReceiverAddressAddView.getHandler(outer.view).post(new Runnable() {
        		public void run() {
        			WeShopReceiverAddressAddView.showMessage(outer.view, WeShopReceiverAddressAddView.getActivity(outer.view), WeShopReceiverAddressAddView.getActivity(outer.view).getString(R.string.network_error));
        		}
        	});
        }
        
        return;
		
	}

}
