package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

import java.util.Iterator;

/**
 * Worker-thread load of page 1 (20 items) that flips between all comments and own comments on each
 * run.
 */
public final class CommentLoadTask implements Runnable {

	final WeShopCommentListView commentList;

	public CommentLoadTask(WeShopCommentListView commentList) {
		this.commentList = commentList;
	}

	public final void run() {
		try {
			CommentPage commentPage = null;
			// The flag still holds the previous mode, so a self-only list goes back to the base
			// query and vice versa.
			if (WeShopCommentListView.isSelfOnly(commentList)) {
				WeShopCommentListView.getAction(commentList).query = WeShopCommentListView.getBaseQuery(commentList);
				commentPage = AppUtil.getCommentList(WeShopCommentListView.getActivity(commentList), WeShopCommentListView.getAction(commentList).query, 1, 20);
				WeShopCommentListView.setSelfOnly(commentList, false);
			} else {
				// Example: base query "q" becomes "q&self=1" for the self-only view.
				WeShopCommentListView.getAction(commentList).query = WeShopCommentListView.getBaseQuery(commentList)
						+ "&self=1";
				commentPage = AppUtil.getCommentList(WeShopCommentListView.getActivity(commentList), WeShopCommentListView.getAction(commentList).query, 1, 20);
				WeShopCommentListView.setSelfOnly(commentList, true);
			}
			// A failed status leaves the paging state alone, puts the mode and query back and closes
			// the dialog.
			if (commentPage.status.success) {
				WeShopCommentListView.setPageCount(commentList, commentPage.paging.pageCount);
				WeShopCommentListView.setCurrentPage(commentList, commentPage.paging.currentPage);
				// Only an exact match of page count and current page marks the last page; for
				// example 3 of 3 sets it, 2 of 3 clears it.
				if (WeShopCommentListView.getPageCount(commentList) == WeShopCommentListView.getCurrentPage(commentList)) {
					WeShopCommentListView.getCommentListView(commentList).lastPage = true;
				} else {
					WeShopCommentListView.getCommentListView(commentList).lastPage = false;
				}
				// The old items are kept unless the new page has at least one comment. The list belongs
				// to the list's adapter, so it is refilled on the UI thread, before the done callback.
				if (commentPage.comments.size() > 0) {
					final CommentPage page = commentPage;
					WeShopCommentListView.getUiHandler(commentList).post(new Runnable() {
						public void run() {
							WeShopCommentListView.getComments(commentList).clear();
							Iterator iterator = page.comments.iterator();
							while (iterator.hasNext()) {
								CommentItem addItem = (CommentItem) iterator.next();
								WeShopCommentListView.getComments(commentList).add(addItem);
							}
						}
					});
					if (WeShopCommentListView.getCommentAdapter(commentList) != null)
						WeShopCommentListView.getUiHandler(commentList).post(new CommentLoadDoneRunnable(this));
				} else {
					// An empty page restores the base query and the mode that shows it, closes the
					// dialog and says so on the UI thread.
					WeShopCommentListView.getAction(commentList).query = WeShopCommentListView.getBaseQuery(commentList);
					WeShopCommentListView.setSelfOnly(commentList, false);
					WeShopCommentListView.getUiHandler(commentList).post(new CommentLoadFailedRunnable(this));
					WeShopCommentListView.showToast(commentList, WeShopCommentListView.getActivity(commentList),
							WeShopCommentListView.getActivity(commentList).getResources().getString(2131165563));
				}
			} else {
				WeShopCommentListView.setSelfOnly(commentList, !WeShopCommentListView.isSelfOnly(commentList));
				WeShopCommentListView.getAction(commentList).query = WeShopCommentListView.getBaseQuery(commentList)
						+ (WeShopCommentListView.isSelfOnly(commentList) ? "&self=1" : "");
				WeShopCommentListView.getUiHandler(commentList).post(new CommentLoadFailedRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a null page, only dismisses the progress dialog on the UI
			// thread.
			WeShopCommentListView.getUiHandler(commentList).post(new CommentLoadFailedRunnable(this));
		}
	}
}
