/*
 * On each tap, opens a filter action from the detail page by running an ActionTask with an action
 * of type 232 and the parameter FilterType=3.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class DetailFilterClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
    public DetailFilterClickListener(WeShopDetailPageView view){
 		super();
 		this.view = view;
 	}
    public final void onClick(View v){
    	ActionItem actionItem = new ActionItem();
 		actionItem.type = 232;
 		actionItem.actionParam = "FilterType=3"; 
 		new ActionTask(WeShopDetailPageView.getActivity(view), actionItem, 1, null, null, null).execute();
    };
}
