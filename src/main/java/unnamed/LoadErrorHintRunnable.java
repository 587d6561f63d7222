/*
 * Main-thread callback for a comment load that threw: it shows the exception's message as a toast.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class LoadErrorHintRunnable implements Runnable {
    private LoadCommentsRunnable owner;
    private Exception error;
    
    LoadErrorHintRunnable(LoadCommentsRunnable parent, Exception e) {this.owner = parent; this.error = e;}
    
    @Override
    public final void run() {
        WeShopCommentListView.showToast(this.owner.view, WeShopCommentListView.getActivity(this.owner.view), this.error.getMessage());
    }
}
