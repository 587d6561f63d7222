/*
 * Copies the comments of the view's current comment page into its item list, first clearing that
 * list when a refresh is under way. Past page index 1 it notifies the existing adapter; otherwise
 * it builds a new CommentAdapter over the same item list and attaches it to the list view. The
 * busy flag is cleared at the end in all cases.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

public final class AppendCommentsRunnable implements Runnable {
    private WeShopCommentListView view;
    
    public AppendCommentsRunnable(WeShopCommentListView view) {this.view = view;}
    
    @Override
    public final void run() {
        if (WeShopCommentListView.isRefreshing(this.view)) WeShopCommentListView.getItems(this.view).clear();
        // An empty page leaves the list and adapter untouched; only the busy flag changes.
        if (WeShopCommentListView.getCommentPage(this.view).items.size() > 0) {
            for (CommentItem item : WeShopCommentListView.getCommentPage(this.view).items) WeShopCommentListView.getItems(this.view).add(item);
            if (WeShopCommentListView.getPageIndex(this.view) > 1) WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
            else {
                WeShopCommentListView.setCommentAdapter(this.view, new CommentAdapter(this.view, WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getAdapterConfig(this.view), WeShopCommentListView.getItems(this.view)));
                WeShopCommentListView.getCommentListView(this.view).setAdapter(WeShopCommentListView.getCommentAdapter(this.view));
            }
        }
        // Reached even when no items were added, so the view can accept the next load.
        WeShopCommentListView.setBusy(this.view, false);
    }
}
