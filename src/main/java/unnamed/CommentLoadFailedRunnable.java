/*
 * Posted on the UI handler when a comment load fails or comes back empty; it only closes the
 * progress dialog.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class CommentLoadFailedRunnable implements Runnable {

    private CommentLoadTask parent;

	CommentLoadFailedRunnable(CommentLoadTask parent) {
		this.parent = parent;
	}

	public final void run() {
		WeShopCommentListView.getProgressDialog(parent.commentList).dismiss();
	}
}
