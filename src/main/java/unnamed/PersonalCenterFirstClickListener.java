/*
 * Runs a personal center item's action through ActionHandler, then sets the center view's
 * need-refresh flag to true. The holder supplies both the activity and the center view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopPersonalCenterView;

final class PersonalCenterFirstClickListener implements View.OnClickListener
{

    PersonalCenterFirstClickListener(PersonalCenterHolder holder, ListItemData item)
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
