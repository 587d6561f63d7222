package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.view.WeShopPersonalCenterView;

/**
 * Plain holder for the personal center header views. The constructor argument is not kept.
 */
public final class PersonalCenterHeaderViewHolder
{

    ImageView avatarView;
    ImageView arrowView;
    TextView levelView;
    TextView nameView;
    TextView balanceView;
    TextView countView;
    LinearLayout contentLayout;
    LinearLayout headerLayout;

    PersonalCenterHeaderViewHolder(WeShopPersonalCenterView weshoppersonalcenterview)
    {
    }
}
