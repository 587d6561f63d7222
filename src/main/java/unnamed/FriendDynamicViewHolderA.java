/*
 * Holds the views of one friend-dynamic row built from template A, which has an image grid along
 * with the image row, action row and badge, so the friend dynamic view can rebind recycled rows;
 * the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.component.LayoutImageView;
import cn.ralrotra.client3779080.component.RoundImageView;
import cn.ralrotra.client3779080.view.WeShopFriendDynamicView;

/**
 * 存储好友动态绑定的视图项（模板A）
 */
public final class FriendDynamicViewHolderA {
    RoundImageView avatar;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    TextView extraView;
    LayoutImageView imageList;
    LinearLayout imageRow;
    LinearLayout actionRow;
    ImageView badge;

    FriendDynamicViewHolderA(WeShopFriendDynamicView parent) {
    }
}
