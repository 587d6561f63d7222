/*
 * Opens the address editor for the shown address. The intent targets BaseActivity with "IsModify"
 * set to true, the current receiver info and an ActionItem of type 213. It is started for result
 * with request code 60234, so the reply comes back to the detail screen's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopReceiverAddressDetailView;

public final class AddressDetailEditClickListener implements View.OnClickListener {
	
	private WeShopReceiverAddressDetailView view;
	
    public AddressDetailEditClickListener(
            WeShopReceiverAddressDetailView view)
        {
           this.view = view;
        }

	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressDetailView.getProgressDialog(view).show();
		Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(view), BaseActivity.class);
	    intent.putExtra("IsModify", true);
	    intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(view));
	    ActionItem actionItem = new ActionItem();
	    actionItem.type = 213;
	    intent.putExtra("ActionItem", actionItem);
        WeShopReceiverAddressDetailView.getActivity(view).startActivityForResult(intent, 60234);
	    // startActivityForResult only queues the launch and returns, so the dialog is dismissed
	    // almost as soon as it is shown.
	    WeShopReceiverAddressDetailView.getProgressDialog(view).dismiss();
		
	}

}
