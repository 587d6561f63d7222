/*
 * Works the same way as the first-button listener: it runs the item's action through ActionHandler
 * with the holder's activity, then marks the holder's center view for refresh.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopPersonalCenterView;

final class PersonalCenterSecondClickListener implements View.OnClickListener
{

    PersonalCenterSecondClickListener(PersonalCenterHolder holder, ListItemData item)
    {
        this.holder = holder;
        this.item = item;
    }

    public void onClick(View v)
    {
    	ActionHandler.handle(this.holder.activity, item.action, null);
        WeShopPersonalCenterView.setNeedRefresh(this.holder.centerView, true);
    }

    private ListItemData item;
    private PersonalCenterHolder holder;
}
