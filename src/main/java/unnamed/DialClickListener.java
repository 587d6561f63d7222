/*
 * Opens the phone dialer with the shop's number filled in when the view is tapped.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3779080.view.WeShopAroundDetailView;

public final class DialClickListener implements View.OnClickListener
{
	private WeShopAroundDetailView view;
	private ShopInfo info;
	
	public DialClickListener(WeShopAroundDetailView view, ShopInfo info)
	{
		this.view = view;
		this.info = info;
	}
	
	@Override
	public final void onClick(View v)
	{
		// An empty number does nothing. ACTION_DIAL only fills in the dialer and places no call,
		// and FLAG_ACTIVITY_NEW_TASK starts it as a separate task.
		if(!this.info.phone.equals(""))
        {
        	Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+this.info.phone));
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	WeShopAroundDetailView.getActivity(this.view).startActivity(intent);
        }
	}
}
