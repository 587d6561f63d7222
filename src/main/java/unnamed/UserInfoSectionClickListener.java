/*
 * Click handler for a user-info group that dispatches the action of the first item in the group's
 * section, so that section must hold at least one item.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopUserInfoView;

public final class UserInfoSectionClickListener
  implements View.OnClickListener
{
  private UserInfoGroup group;
  private WeShopUserInfoView view;

  public UserInfoSectionClickListener(WeShopUserInfoView view, UserInfoGroup group)
  {
    this.view = view;
    this.group = group;
  }

  public final void onClick(View v)
  {
    ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), this.group.section.items.get(0).action, null);
  }
}
