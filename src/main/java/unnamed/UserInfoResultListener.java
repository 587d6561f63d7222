/*
 * Reacts to screens opened from the user-info view that return with request code 60234. Result
 * 10099 with the isFromUserInfo flag set finishes the activity. Separately, the last action type
 * recorded on the view picks a follow-up: 232 reloads the view and 200009 fetches user info again
 * on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3779080.view.WeShopUserInfoView;

public final class UserInfoResultListener
  implements OnActivityResultListener
{
  final WeShopUserInfoView view;

  public UserInfoResultListener(WeShopUserInfoView view)
  {
    this.view = view;
  }

  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == 60234)
    {
      if ((resultCode == 10099) && (data != null) && (data.getBooleanExtra("isFromUserInfo", false)))
        WeShopUserInfoView.getActivity(this.view).finish();
      if (WeShopUserInfoView.getActionType(this.view) == 232)
        WeShopUserInfoView.reload(this.view);
      if (WeShopUserInfoView.getActionType(this.view) == 200009)
        new Thread(new UserInfoLoader(this)).start();
    }
  }
}
