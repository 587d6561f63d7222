package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopUserInfoView;

/**
 * The action type 232 is recorded on the view before launching. On return, the result listener
 * sees it and reloads the view.
 */
public final class FilterClickListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;

  public FilterClickListener(WeShopUserInfoView paramWeShopUserInfoView)
  {
    this.view = paramWeShopUserInfoView;
  }

  public final void onClick(View paramView)
  {
    ActionItem localActionItem = new ActionItem();
    localActionItem.type = 232;
    WeShopUserInfoView.setActionType(this.view, 232);
    localActionItem.actionParam = "FilterType=6";
    new ActionTask(WeShopUserInfoView.getActivity(this.view), localActionItem, 1, null, null, null).execute();
  }
}
