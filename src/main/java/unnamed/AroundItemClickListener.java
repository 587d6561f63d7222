/*
 * Opens the detail for a tapped shop row: builds an action of type 281 and runs a shop detail task
 * for the shop at that position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3779080.view.WeShopAroundView;

public final class AroundItemClickListener implements AdapterView.OnItemClickListener {

	private WeShopAroundView aroundView;

	public AroundItemClickListener(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		ActionItem action = new ActionItem();

		action.type = 281;

		// pos indexes the view's shop list directly, so row positions must match the list order.
		new AroundShopDetailTask(WeShopAroundView.getActivity(aroundView), action, 1,
                ((ShopInfo) WeShopAroundView.getShops(aroundView).get(pos)).id, null, null, null).execute(new Void[0]);
	}
}
