package unnamed;

import android.content.Context;

import cn.ralrotra.client3779080.view.WeShopUserInfoView;

/**
 * Runs off the UI thread. View changes are posted to the UI handler. Failures and unsuccessful
 * statuses show nothing to the user.
 */
final class UserInfoLoader
  implements Runnable
{
  final UserInfoResultListener owner;

  UserInfoLoader(UserInfoResultListener paramUserInfoResultListener)
  {
    this.owner = paramUserInfoResultListener;
  }

  public final void run()
  {
    try
    {
      UserInfoResult localUserInfoResult = AppUtil.loadUserInfo((Context)WeShopUserInfoView.getActivity(this.owner.view));
      if (localUserInfoResult.status.success)
        WeShopUserInfoView.getUiHandler(this.owner.view).post(new UserInfoUpdater(this, localUserInfoResult));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
