/*
 * Posted on the UI handler after a comment is accepted: hides the keyboard, empties and resets the
 * input, then puts the returned comment in the list.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class CommentSendSuccessRunnable implements Runnable {

	private CommentSendTask parent;

	private CommentResult result;

	CommentSendSuccessRunnable(CommentSendTask parent, CommentResult result) {
		this.parent = parent;
		this.result = result;
	}

	public final void run() {

		WeShopCommentListView.getInputMethodManager(parent.commentList).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(parent.commentList).getWindowToken(), 0);
		WeShopCommentListView.getCommentInput(parent.commentList).setText("");
		WeShopCommentListView.getCommentInput(parent.commentList).setBackgroundResource(2130837522);
		WeShopCommentListView.getCommentInput(parent.commentList).clearFocus();
		// Index 0 puts the new comment first, above the loaded ones, without a reload.
		WeShopCommentListView.getComments(parent.commentList).add(0, result.comment);
		WeShopCommentListView.getCommentAdapter(parent.commentList).notifyDataSetChanged();
	
	}
}
