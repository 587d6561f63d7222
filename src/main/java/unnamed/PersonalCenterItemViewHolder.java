/*
 * Public fields for one personal center row's views, including a round avatar, a badge image and a
 * divider. The constructor takes the center view but assigns nothing, so whoever inflates the row
 * must fill each field before the holder is read.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.component.LayoutImageView;
import cn.ralrotra.client3779080.component.RoundImageView;
import cn.ralrotra.client3779080.view.WeShopPersonalCenterView;

public final class PersonalCenterItemViewHolder
{

    public RoundImageView avatarView;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    public TextView extraView;
    public View divider;
    public LinearLayout rowLayout;
    public LayoutImageView badgeView;

    public PersonalCenterItemViewHolder(WeShopPersonalCenterView weshoppersonalcenterview)
    {
    }
}
