/*
 * Public fields for the personal center header's image, text and layout views. The constructor
 * assigns none of them, so the code that inflates the header must fill each field before it is
 * read.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.view.WeShopPersonalCenterView;

public final class PersonalCenterHeaderViewHolder
{

    public ImageView avatarView;
    public ImageView arrowView;
    public TextView levelView;
    public TextView nameView;
    public TextView balanceView;
    public TextView countView;
    public LinearLayout contentLayout;
    public LinearLayout headerLayout;

    public PersonalCenterHeaderViewHolder(WeShopPersonalCenterView weshoppersonalcenterview)
    {
    }
}
