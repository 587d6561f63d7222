/*
 * Background reload of the first comment page. On success it clears the items, stores the page and
 * calls refreshView; failures and exceptions leave the list as it was.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

public final class RefreshCommentsRunnable implements Runnable {
    private WeShopCommentListView view;
    
    public RefreshCommentsRunnable(WeShopCommentListView view) {this.view = view;}
    
    @Override
    public final void run() {
        try {
            // Reloads page 1 with 20 items, through fetchComments for type 222 as the first load
            // does.
            CommentPage page = WeShopCommentListView.getRequestParams(this.view).type != 222 ? AppUtil.fetchOtherComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getRequestParams(this.view).userId, 1, 20) : AppUtil.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getRequestParams(this.view).userId, 1, 20);
            // The items are cleared only after a successful fetch, so a failed refresh keeps the
            // current comments. This runnable does not change the page index or the busy flag.
            if (page.status.success) {
                WeShopCommentListView.getItems(this.view).clear();
                WeShopCommentListView.setCommentPage(this.view, page);
                WeShopCommentListView.refreshView(this.view);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
