package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopUserInfoView;

/**
 * The action type is stored on the view before dispatching. The activity-result listener reads it
 * when the launched screen returns.
 */
public final class ActionClickListener
  implements View.OnClickListener
{
  private int actionType;
  private WeShopUserInfoView view;

  public ActionClickListener(WeShopUserInfoView paramWeShopUserInfoView, int paramInt)
  {
    this.view = paramWeShopUserInfoView;
    this.actionType = paramInt;
  }

  public final void onClick(View paramView)
  {
    ActionItem localActionItem = new ActionItem();
    localActionItem.type = this.actionType;
    WeShopUserInfoView.setActionType(this.view, this.actionType);
    ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), localActionItem, null);
  }
}
