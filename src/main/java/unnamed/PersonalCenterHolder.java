package unnamed;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopPersonalCenterView;

/** Wires the rows of a personal center to their items' actions. */
public final class PersonalCenterHolder {
    final BaseActivity activity;
    final WeShopPersonalCenterView centerView;

    public PersonalCenterHolder(BaseActivity activity, WeShopPersonalCenterView centerView) {
        this.activity = activity;
        this.centerView = centerView;
    }

    /** A tap on the row or on its badge runs the item's action. */
    public void bind(PersonalCenterItemViewHolder row, ListItemData item) {
        row.rowLayout.setOnClickListener(new PersonalCenterFirstClickListener(this, item));
        row.badgeView.setOnClickListener(new PersonalCenterSecondClickListener(this, item));
    }
}
