/*
 * Main-thread callback for an approval the server refused: it closes the loading dialog and shows
 * the server's message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class ApproveFailRunnable implements Runnable {
    private ApproveCommentRequestRunnable owner;
    private ActionData result;
    
    ApproveFailRunnable(ApproveCommentRequestRunnable parent, ActionData result) {this.owner = parent; this.result = result;}
    
    @Override
    public final void run() {
        WeShopCommentListView.getLoadingDialog(this.owner.owner.adapter.view).dismiss();
        // The like count and the row stay unchanged on this path.
        Toast.makeText(this.owner.owner.adapter.view.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
    }
}
