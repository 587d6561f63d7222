package unnamed;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class LikeClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentItem item;
    final WeShopCommentViewHolder holder;
    
    LikeClickListener(CommentAdapter parent, CommentItem commentItem, WeShopCommentViewHolder holder) {this.adapter = parent; this.item = commentItem; this.holder = holder;}
    
    @Override
    public final void onClick(View view) {
        // The loading dialog is shown before the network check, so with no network it stays open
        // and no request starts.
        WeShopCommentListView.getLoadingDialog(this.adapter.view).show();
        // The approval request runs on a new thread, and the result comes back through the list
        // view's handler.
        if (AppUtils.isNetworkAvailable((Context) this.adapter.activity)) new Thread(new ApproveCommentRequestRunnable(this)).start();
    }
}
