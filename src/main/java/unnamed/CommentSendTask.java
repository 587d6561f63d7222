/*
 * Comment submission for a worker thread. It reads two ids from the list's action query and keeps
 * or clears the reply target. It then sends the input text through AppUtil.submitComment and posts
 * a success or fail runnable to the UI handler.
 */
package unnamed;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopCommentListView;

public final class CommentSendTask implements Runnable {

	final WeShopCommentListView commentList;

	public CommentSendTask(WeShopCommentListView parent) {
		this.commentList = parent;
	}

	public final void run() {
		try {
			long sID = 0;
			long tradeCode = 0;
			// The other-member fields are always sent empty.
			java.lang.String otherMemberId = "";
			java.lang.String otherMemberName = "";
			String[] queryParts = null;
			String[] keyValue = null;
			// The query needs at least three &-parts, the second and third being key=number; for
			// example "a&s=12&t=34" gives sID 12 and tradeCode 34. Anything else throws into the
			// catch.
			queryParts = WeShopCommentListView.getAction(commentList).query.split("&");
			keyValue = queryParts[1].split("=");
			sID = Long.parseLong(keyValue[1]);
			keyValue = queryParts[2].split("=");
			tradeCode = Long.parseLong(keyValue[1]);
			// Reply ids are reset to 0 unless a reply prefix is set and still appears in the text,
			// so deleting the prefix turns a reply into a plain comment.
			if ((WeShopCommentListView.getReplyPrefix(commentList) == null) || (WeShopCommentListView.getCommentInput(commentList).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(commentList)) == -1)) {
				WeShopCommentListView.setReplyCommentId(commentList, 0L);
				WeShopCommentListView.setReplyUserId(commentList, 0L);
			}
			CommentResult result = AppUtil.submitComment(
					WeShopCommentListView.getActivity(commentList), 
					sID,
					WeShopCommentListView.getCommentInput(commentList).getText().toString(),
					WeShopCommentListView.getReplyCommentId(commentList), 
					WeShopCommentListView.getReplyUserId(commentList), 
					tradeCode, 
					otherMemberId, 
					otherMemberName);
			if (result.status.success) {
				WeShopCommentListView.getUiHandler(commentList).post(new CommentSendSuccessRunnable(this, result));
			} else {
				WeShopCommentListView.getUiHandler(commentList).post(new CommentSendFailRunnable(this, result));
			}

		} catch (Exception e) {
			// A parse or network error shows the network error.
			e.printStackTrace();
			WeShopCommentListView.showMessage(commentList, WeShopCommentListView.getActivity(commentList),
					WeShopCommentListView.getActivity(commentList).getString(R.string.network_error));
		}
	}

}
