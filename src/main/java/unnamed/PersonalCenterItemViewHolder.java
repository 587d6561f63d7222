package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.component.LayoutImageView;
import cn.ralrotra.client3779080.component.RoundImageView;
import cn.ralrotra.client3779080.view.WeShopPersonalCenterView;

/**
 * Holds one personal center row's views for reuse. The caller fills the fields, and the
 * constructor argument is not kept.
 */
public final class PersonalCenterItemViewHolder
{

    RoundImageView avatarView;
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    TextView valueView;
    TextView extraView;
    View divider;
    LinearLayout rowLayout;
    LayoutImageView badgeView;

    PersonalCenterItemViewHolder(WeShopPersonalCenterView weshoppersonalcenterview)
    {
    }
}
