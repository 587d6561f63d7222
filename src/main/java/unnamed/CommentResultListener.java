/*
 * Listens for results from a launched activity and reloads the comments only when the result code
 * is 222; the request code and data are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

public final class CommentResultListener implements OnActivityResultListener {

	private WeShopCommentListView commentList;

	public CommentResultListener(WeShopCommentListView commentList) {
		this.commentList = commentList;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == 222) {
			WeShopCommentListView.refreshComments(commentList);
		}
	}
}
