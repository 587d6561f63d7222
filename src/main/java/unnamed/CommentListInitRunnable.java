/*
 * Runnable wrapper that starts a comment list load by calling loadComments on the held view.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

public final class CommentListInitRunnable implements Runnable {

	private WeShopCommentListView commentList;

	public CommentListInitRunnable(WeShopCommentListView commentList) {
		this.commentList = commentList;
	}

	public final void run() {
		WeShopCommentListView.loadComments(commentList);
	}
}
