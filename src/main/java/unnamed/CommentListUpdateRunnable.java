/*
 * Runnable that reloads the comment list by calling loadComments on the held view; it does nothing
 * else.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

public final class CommentListUpdateRunnable implements Runnable {

	private WeShopCommentListView commentList;

	public CommentListUpdateRunnable(WeShopCommentListView commentList) {
		this.commentList = commentList;
	}

	public final void run() {
		WeShopCommentListView.loadComments(commentList);
	}
}
