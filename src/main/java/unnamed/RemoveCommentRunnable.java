/*
 * Background delete of the comment held by the owning RemoveClickListener. A failed result posts
 * its message; a success posts the fade-out that then removes the row.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class RemoveCommentRunnable implements Runnable {
    final RemoveClickListener parent;
    
    RemoveCommentRunnable(RemoveClickListener parent) {this.parent = parent;}
    
    @Override
    public final void run() {
        try {
            ActionData data = AppUtil.deleteComment(this.parent.adapter.activity, this.parent.item.commentId);
            if (!data.success) WeShopCommentListView.getHandler(this.parent.adapter.view).post(new RemoveResultRunnable(this, data));
            else WeShopCommentListView.getHandler(this.parent.adapter.view).post(new FadeOutCommentRunnable(this));
        } catch (Exception e) {e.printStackTrace();}
    }
}
