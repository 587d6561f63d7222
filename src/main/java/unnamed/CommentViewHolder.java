/*
 * Holds the eight views of one comment row so CommentListAdapter can rebind a recycled row without
 * repeating findViewById; the constructor ignores its adapter argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3779080.component.LayoutImageView;

/**
 * 存储评论条目绑定的视图项
 */
final class CommentViewHolder {
    ImageView avatar;
    TextView nickname;
    TextView content;
    TextView extra;
    ImageView badge;
    TextView deleteLabel;
    ImageView replyButton;
    LayoutImageView images;

    CommentViewHolder(CommentListAdapter adapter) {
    }
}
