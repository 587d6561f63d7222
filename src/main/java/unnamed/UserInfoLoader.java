/*
 * Background job that reloads user info. Only a successful status posts a UserInfoUpdater to the
 * view's UI handler; a failed status is dropped and exceptions are only printed.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopUserInfoView;

final class UserInfoLoader
  implements Runnable
{
  final UserInfoResultListener owner;

  UserInfoLoader(UserInfoResultListener owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    try
    {
      UserInfoResult result = AppUtil.loadUserInfo(WeShopUserInfoView.getActivity(this.owner.view));
      if (result.status.success)
        WeShopUserInfoView.getUiHandler(this.owner.view).post(new UserInfoUpdater(this, result));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
