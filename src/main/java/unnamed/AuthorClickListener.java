/*
 * Opens the comment author's page when the avatar is tapped, using action type 200009 with an
 * hpUid parameter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

final class AuthorClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private CommentItem item;
    
    AuthorClickListener(CommentAdapter parent, CommentItem commentItem) {this.adapter = parent; this.item = commentItem;}
    
    @Override
    public final void onClick(View view) {
        // Taps do nothing when the user id is 0 or negative, or when the list's request type is
        // 222.
        if (this.item.userId <= 0L || WeShopCommentListView.getRequestParams(this.adapter.view).type == 222) return;
        ActionItem action = new ActionItem();
        action.type = 200009;
        // For userId 77 the parameter reads "&hpUid=77".
        action.actionParam = "&hpUid=" + this.item.userId;
        ActionLauncher.launch(this.adapter.activity, action, null);
    }
}
