/*
 * Main-thread callback for an approval request that threw: it only dismisses the loading dialog,
 * with no message to the user.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class ApproveErrorRunnable implements Runnable {
    private ApproveCommentRequestRunnable owner;
    
    ApproveErrorRunnable(ApproveCommentRequestRunnable parent) {this.owner = parent;}
    
    @Override
    public final void run() {
        WeShopCommentListView.getLoadingDialog(this.owner.owner.adapter.view).dismiss();
    }
}
