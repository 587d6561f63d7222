/*
 * Main-thread callback for a refused delete: it shows the server's message as a toast and leaves
 * the row in place.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class RemoveResultRunnable implements Runnable {
    private RemoveCommentRunnable owner;
    private ActionData result;
    
    RemoveResultRunnable(RemoveCommentRunnable parent, ActionData result) {this.owner = parent; this.result = result;}
    
    @Override
    public final void run() {
        WeShopCommentListView.showToast(this.owner.parent.adapter.view, this.owner.parent.adapter.activity, this.result.message);
    }
}
