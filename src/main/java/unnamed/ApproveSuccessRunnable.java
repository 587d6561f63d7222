/*
 * Main-thread callback for a successful approval. It closes the loading dialog, raises the
 * comment's like count by one, updates that row's count label and shows the server's message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class ApproveSuccessRunnable implements Runnable {
    private ApproveCommentRequestRunnable owner;
    private ActionData result;
    
    ApproveSuccessRunnable(ApproveCommentRequestRunnable parent, ActionData result) {this.owner = parent; this.result = result;}
    
    @Override
    public final void run() {
        WeShopCommentListView.getLoadingDialog(this.owner.owner.adapter.view).dismiss();
        // The count is raised locally instead of being reloaded, so it reflects only this client's
        // taps.
        this.owner.owner.item.likeCount++;
        // Writes to the holder captured when the listener was bound, e.g. a count of 5 becomes the
        // approve label followed by " 6".
        this.owner.owner.holder.likeCountText.setText(this.owner.owner.adapter.activity.getResources().getString(R.string.approve) + " " + this.owner.owner.item.likeCount);
        Toast.makeText(this.owner.owner.adapter.view.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
    }
}
