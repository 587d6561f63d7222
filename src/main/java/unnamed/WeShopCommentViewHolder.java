/*
 * Holder for the widgets of one comment row, with package-visible fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.component.LayoutImageView;
import cn.ralrotra.client3779080.view.WeShopCommentListView;

public final class WeShopCommentViewHolder {
  ImageView avatar;
  TextView nickname;
  ImageView levelIcon;
  TextView time;
  TextView content;
  TextView likeCountText;
  TextView deleteLabel;
  LinearLayout likeContainer;
  ImageView replyButton;
  LayoutImageView pictures;

  /**
   * The list view is taken but not stored, so every field stays null until something assigns it.
   */
  WeShopCommentViewHolder(WeShopCommentListView view) {
  }
}
