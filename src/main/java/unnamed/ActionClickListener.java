/*
 * Builds an action item with the stored type on each click, records that type on the view, then
 * dispatches the item through the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopUserInfoView;

public final class ActionClickListener
  implements View.OnClickListener
{
  private int actionType;
  private WeShopUserInfoView view;

  public ActionClickListener(WeShopUserInfoView view, int actionType)
  {
    this.view = view;
    this.actionType = actionType;
  }

  public final void onClick(View v)
  {
    ActionItem actionItem = new ActionItem();
    actionItem.type = this.actionType;
    // Recorded before dispatch so UserInfoResultListener can later tell which action a returning
    // screen belonged to.
    WeShopUserInfoView.setActionType(this.view, this.actionType);
    ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), actionItem, null);
  }
}
