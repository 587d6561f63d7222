/*
 * On tap, shares the item by passing the page data's share item to ShareHelper, with null as the
 * last argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class DetailShareClickListener implements android.view.View.OnClickListener {
	private WeShopDetailPageView view;
	
	public DetailShareClickListener(WeShopDetailPageView view){
		super();
		this.view = view;
	}
	
	public final void onClick(View v){
		ShareHelper.share(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getData(view).shareItem, null);
	}

}
