/*
 * Click handler that runs action type 232 with the parameter FilterType=6 through ActionTask. It
 * first records 232 on the view, so that UserInfoResultListener reloads the view on a later 60234
 * result.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopUserInfoView;

public final class FilterClickListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;

  public FilterClickListener(WeShopUserInfoView view)
  {
    this.view = view;
  }

  public final void onClick(View v)
  {
    ActionItem actionItem = new ActionItem();
    actionItem.type = 232;
    WeShopUserInfoView.setActionType(this.view, 232);
    actionItem.actionParam = "FilterType=6";
    new ActionTask(WeShopUserInfoView.getActivity(this.view), actionItem, 1, null, null, null).execute();
  }
}
