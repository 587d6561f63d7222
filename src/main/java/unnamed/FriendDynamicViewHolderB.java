/*
 * Holds the views of one friend-dynamic row built from template B, which has a count text where
 * template A has an image grid; the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.component.RoundImageView;
import cn.ralrotra.client3779080.view.WeShopFriendDynamicView;

/**
 * 存储好友动态绑定的视图项（模板B）
 */
public final class FriendDynamicViewHolderB {
    RoundImageView avatar;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    TextView extraView;
    TextView countView;
    LinearLayout imageRow;
    LinearLayout actionRow;
    ImageView badge;

    FriendDynamicViewHolderB(WeShopFriendDynamicView parent) {
    }
}
