/*
 * On tap, runs UserActionTask as an action of type 240 for the user id given at construction. Its
 * parameter is "&toUID=" followed by that id, e.g. "&toUID=42".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopFinishView;

public final class ToUserClickListener implements android.view.View.OnClickListener {
	private WeShopFinishView view;
	private long userId;
	
	public ToUserClickListener(WeShopFinishView finishView, long toUserId){
		super();
		view = finishView;
		userId = toUserId;
	}
	
	public final void onClick(View v){
		ActionItem actionItem = new ActionItem();
		actionItem.type = 240;
		actionItem.actionParam = (new StringBuilder()).append("&toUID=").append(userId).toString();
		new UserActionTask(WeShopFinishView.getActivity(view), actionItem, 0, null, null, null).execute();
	}
}
