package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class LikeClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentItem item;
    final WeShopCommentViewHolder holder;
    
    LikeClickListener(CommentAdapter parent, CommentItem commentItem, WeShopCommentViewHolder holder) {this.adapter = parent; this.item = commentItem; this.holder = holder;}
    
    @Override
    public final void onClick(View view) {
        // With no network nothing starts. The approval request runs on a new thread behind the
        // loading dialog, and the result comes back through the list view's handler.
        if (AppUtils.isNetworkAvailable(this.adapter.activity)) {
            WeShopCommentListView.getLoadingDialog(this.adapter.view).show();
            new Thread(new ApproveCommentRequestRunnable(this)).start();
        }
    }
}
