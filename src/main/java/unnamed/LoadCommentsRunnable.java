/*
 * Background loader for one page of comments. It marks the view busy and fetches 20 comments at
 * the current page index. On success it advances the page index, sets busy from hasMore, updates
 * the list view's lastPage flag and calls refreshView. A failed status or an exception posts a
 * toast runnable to the view's handler.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

public final class LoadCommentsRunnable implements Runnable {
    final cn.ralrotra.client3779080.view.WeShopCommentListView view;
    
    public LoadCommentsRunnable(WeShopCommentListView view) {this.view = view;}
    
    @Override
    public final void run() {
        // Set before the fetch so other code checking this flag can tell a load is running.
        cn.ralrotra.client3779080.view.WeShopCommentListView.setBusy(this.view, true);
        try {
            // Type 222 uses fetchComments and every other type uses fetchOtherComments, both with
            // the request's user id and 20 per page.
            if (WeShopCommentListView.getRequestParams(this.view).type == 222) cn.ralrotra.client3779080.view.WeShopCommentListView.setCommentPage(this.view, AppUtil.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getRequestParams(this.view).userId, cn.ralrotra.client3779080.view.WeShopCommentListView.getPageIndex(this.view), 20));
            else cn.ralrotra.client3779080.view.WeShopCommentListView.setCommentPage(this.view, AppUtil.fetchOtherComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getRequestParams(this.view).userId, WeShopCommentListView.getPageIndex(this.view), 20));
            if (!WeShopCommentListView.getCommentPage(this.view).status.success) {
                // On a failed status the busy flag set above is not cleared here.
                WeShopCommentListView.getHandler(this.view).post(new LoadFailHintRunnable(this));
            } else {
                // The next page number from the reply becomes the page index used by the next
                // load.
                WeShopCommentListView.setPageIndex(this.view, WeShopCommentListView.getCommentPage(this.view).pagination.nextPage);
                // After a success the flag mirrors hasMore, not whether a load is running.
                WeShopCommentListView.setBusy(this.view, WeShopCommentListView.getCommentPage(this.view).pagination.hasMore);
                // The list is at its last page when the page index equals the total page count,
                // e.g. nextPage 3 with 3 pages in total.
                if (WeShopCommentListView.getPageIndex(this.view) == WeShopCommentListView.getTotalPages(this.view)) WeShopCommentListView.getCommentListView(this.view).lastPage = true;
                else WeShopCommentListView.getCommentListView(this.view).lastPage = false;
                WeShopCommentListView.refreshView(this.view);
            }
        } catch (Exception e) {
            // After an exception the flag is cleared and the exception message is shown.
            WeShopCommentListView.setBusy(this.view, false);
            WeShopCommentListView.getHandler(this.view).post(new LoadErrorHintRunnable(this, e));
        }
    }
}
