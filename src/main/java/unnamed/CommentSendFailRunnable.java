/*
 * Posted on the UI handler after the server rejects a comment; shows the result's status message
 * and leaves the input text in place.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class CommentSendFailRunnable implements Runnable {

    private CommentSendTask parent;

    private CommentResult result;

	CommentSendFailRunnable(CommentSendTask parent, CommentResult result) {
		this.parent = parent;
		this.result = result;
	}

	public final void run() {
		WeShopCommentListView.showMessage(parent.commentList, WeShopCommentListView.getActivity(parent.commentList), result.status.message);
	}
}
