/*
 * On each tap, runs an ActionTask of type 232 with FilterType=0 from the finish page. The detail
 * page sends the same request with FilterType=3.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopFinishView;

public final class FinishFilterClickListener implements android.view.View.OnClickListener {
	private WeShopFinishView view;
	
	public FinishFilterClickListener(WeShopFinishView finishView){
		super();
		view = finishView;
	}
	
	public final void onClick(View v){
		ActionItem actionItem = new ActionItem();
		actionItem.type = 232;
		actionItem.actionParam = "FilterType=0";
		new ActionTask(WeShopFinishView.getActivity(view), actionItem, 1, null, null, null).execute();
	};
}
