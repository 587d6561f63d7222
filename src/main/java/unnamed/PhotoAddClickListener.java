/*
 * Opens a BaseActivity screen from the add-photo tile and waits for its result. It passes the
 * first cover picture, an action of type 200007 and the currently selected pictures.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopEvaluationView;

import java.io.Serializable;

final class PhotoAddClickListener implements android.view.View.OnClickListener {
	
	private EvaluationAdapter adapter;
	
	PhotoAddClickListener(EvaluationAdapter adapter){
		super();
		this.adapter = adapter;
	}
	
	public final void onClick(View view){
		Intent intent = new Intent(WeShopEvaluationView.getActivity( adapter.view), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200007;
		// getCoverPics must hold at least one entry, or get(0) throws.
		intent.putExtra("CoverInfo", (Serializable)(WeShopEvaluationView.getCoverPics( adapter.view)).get(0));
		intent.putExtra("ActionItem", actionItem);
		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics( adapter.view));
		// The result returns to the evaluation page's activity through onActivityResult with this
		// request code.
		WeShopEvaluationView.getActivity( adapter.view).startActivityForResult(intent, 60234);
	}
}
