/*
 * Posted on the UI handler after a comment page with results. It closes the progress dialog, sets
 * the filter button image for the current self-only mode and refreshes the adapter. The refill of
 * the comment list is posted to the same handler first, so the adapter sees the new rows.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class CommentLoadDoneRunnable implements Runnable {

	private CommentLoadTask parent;

	CommentLoadDoneRunnable(CommentLoadTask parent) {
		this.parent = parent;
	}

	public final void run() {
		WeShopCommentListView.getProgressDialog(parent.commentList).dismiss();
		if (WeShopCommentListView.isSelfOnly(parent.commentList))
			WeShopCommentListView.getSelfOnlyButton(parent.commentList).setImageDrawable(WeShopCommentListView.getActivity(parent.commentList).getResources().getDrawable(2130837684));
		else
			WeShopCommentListView.getSelfOnlyButton(parent.commentList).setImageDrawable(WeShopCommentListView.getActivity(parent.commentList).getResources().getDrawable(2130837683));
		WeShopCommentListView.getCommentAdapter(parent.commentList).notifyDataSetChanged();
	}
}
