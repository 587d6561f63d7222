/*
 * Loads the member's avatar into the user-info view's avatar image. It requests an image URL sized
 * to 70dp in pixels and displays it at that size for width and height; for example, at density 2
 * that is 140 px.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopUserInfoView;

public final class UserInfoImageTask
  implements Runnable
{
  private WeShopUserInfoView view;

  public UserInfoImageTask(WeShopUserInfoView view)
  {
    this.view = view;
  }

  public final void run()
  {
    WeShopUserInfoView.getActivity(this.view).imageLoader.displayImage(WeShopUserInfoView.getActivity(this.view), AppUtil.getSizedImageUrl(WeShopUserInfoView.getActivity(this.view), WeShopUserInfoView.getMember(this.view).avatar, AppUtils.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F)), WeShopUserInfoView.getAvatarView(this.view), AppUtils.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F), AppUtils.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F), null, 0);
  }
}
