/*
 * Main-thread callback for a comment load with a failed status: it shows the page's status message
 * as a toast.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class LoadFailHintRunnable implements Runnable {
    private LoadCommentsRunnable owner;
    
    LoadFailHintRunnable(LoadCommentsRunnable parent) {this.owner = parent;}
    
    @Override
    public final void run() {
        // Reads the page stored on the view, which is the failed page LoadCommentsRunnable just
        // set.
        WeShopCommentListView.showToast(this.owner.view, WeShopCommentListView.getActivity(this.owner.view), WeShopCommentListView.getCommentPage(this.owner.view).status.message);
    }
}
