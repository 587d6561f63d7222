/*
 * Starts a reply to a comment. It highlights and focuses the comment input and fills it with an
 * "@nickname:" prefix. It places the cursor after the prefix and opens the soft keyboard. It then
 * stores the reply target and comment id on the list view for use when the reply is sent.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private CommentItem item;
    private int position;
    
    ReplyClickListener(CommentAdapter parent, CommentItem commentItem, int position) {this.adapter = parent; this.item = commentItem; this.position = position;}
    
    @Override
    public final void onClick(View view) {
        WeShopCommentListView.getCommentInput(this.adapter.view).setBackgroundResource(R.drawable.comment_default_bg);
        WeShopCommentListView.getCommentInput(this.adapter.view).requestFocus();
        // The prefix is stored on the view as well as written into the input.
        WeShopCommentListView.setReplyHint(this.adapter.view, "@" + this.item.nickname + ":");
        WeShopCommentListView.getCommentInput(this.adapter.view).setText(WeShopCommentListView.getReplyHint(this.adapter.view));
        // The cursor goes right after the prefix: for nickname "amy" the text is "@amy:" and the
        // selection is 3 + 2 = 5.
        WeShopCommentListView.getCommentInput(this.adapter.view).setSelection(this.item.nickname.length() + 2);
        ((InputMethodManager)WeShopCommentListView.getCommentInput(this.adapter.view).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopCommentListView.getCommentInput(this.adapter.view), 0);
        // The target and comment id are read from the adapter's list at the position captured when
        // the row was bound, not from the captured item.
        WeShopCommentListView.setReplyTarget(this.adapter.view, ((CommentItem)this.adapter.items.get(this.position)).replyTarget);
        WeShopCommentListView.setReplyCommentId(this.adapter.view, ((CommentItem)this.adapter.items.get(this.position)).commentId);
    }
}
