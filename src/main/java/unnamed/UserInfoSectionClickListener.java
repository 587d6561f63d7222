package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopUserInfoView;

/**
 * Dispatches the action of the group section's first item. The section must hold at least one
 * item.
 */
public final class UserInfoSectionClickListener
  implements View.OnClickListener
{
  private CityGroup group;
  private WeShopUserInfoView view;

  public UserInfoSectionClickListener(WeShopUserInfoView paramWeShopUserInfoView, CityGroup paramCityGroup)
  {
    this.view = paramWeShopUserInfoView;
    this.group = paramCityGroup;
  }

  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), ((ListItemData)this.group.section.items.get(0)).action, null);
  }
}
