/*
 * On each tap, starts the main activity from the finish page, with flags that reuse an instance
 * already in the back stack rather than stacking a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3779080.main;
import cn.ralrotra.client3779080.view.WeShopFinishView;

public final class GoHomeClickListener implements View.OnClickListener {
	
	private WeShopFinishView view;
	
	public GoHomeClickListener(WeShopFinishView finishView){
		super();
		view = finishView;
	}
	
	
	public final void onClick(View v){
		Intent intent = new Intent(WeShopFinishView.getActivity(view), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 如果栈中已经存在该Activity的实例则 使用该实例，并将放置在该实例上的其它Activity实例杀掉
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // 如果该Activity已位于栈顶则复用该实例
		WeShopFinishView.getActivity(view).startActivity(intent);
	};
	
}
