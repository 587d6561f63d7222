/*
 * Runs on the UI thread after UserInfoLoader succeeds. It stores the result's extra info on the
 * user-info view. When both the extra info and its item are present, it shows the item panel and
 * renders the item with its details; otherwise it hides the panel.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopUserInfoView;

final class UserInfoUpdater
  implements Runnable
{
  private UserInfoLoader loader;
  private UserInfoResult info;

  UserInfoUpdater(UserInfoLoader loader, UserInfoResult info)
  {
    this.loader = loader;
    this.info = info;
  }

  public final void run()
  {
    WeShopUserInfoView.setExtraInfo(this.loader.owner.view, this.info.extraInfo);
    if ((WeShopUserInfoView.getExtraInfo(this.loader.owner.view) != null) && (WeShopUserInfoView.getExtraInfo(this.loader.owner.view).item != null))
    {
      WeShopUserInfoView.getItemPanel(this.loader.owner.view).setVisibility(View.VISIBLE);
      this.loader.owner.view.showItem(WeShopUserInfoView.getExtraInfo(this.loader.owner.view).item, WeShopUserInfoView.getExtraInfo(this.loader.owner.view).item.details);
      return;
    }
    WeShopUserInfoView.getItemPanel(this.loader.owner.view).setVisibility(View.GONE);
  }
}
