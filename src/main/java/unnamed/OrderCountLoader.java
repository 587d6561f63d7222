/*
 * Background job for the user-info screen that requests the order counts and hands them to the UI
 * thread. The URL joins the server base URL, a fixed order-count path with the configured file
 * extension, and the common query parameters. A successful reply is posted as an OrderCountUpdater
 * through the view's UI handler. A failed status shows the server's message. An exception hides
 * the loading view and shows the network error string.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopUserInfoView;

public final class OrderCountLoader
  implements Runnable
{
  final WeShopUserInfoView view;

  public OrderCountLoader(WeShopUserInfoView view)
  {
    this.view = view;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopUserInfoView.getActivity(this.view);
      String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/wsordernumber." + ServerConfig.fileExtension + "?" + ServerConfig.getCommonParams(activity);
      OrderCountResult result = new OrderCountResult(HttpClient.request(activity, url, 0, true, false));
      if (result.status.success)
      {
        WeShopUserInfoView.getUiHandler(this.view).post(new OrderCountUpdater(this, result));
        return;
      }
      WeShopUserInfoView.showError(this.view, WeShopUserInfoView.getActivity(this.view), result.status.message);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // A failed request hides the loading view and shows the network error.
      WeShopUserInfoView.getUiHandler(this.view).post(new Runnable()
      {
        public final void run()
        {
          WeShopUserInfoView.getLoadingView(view).setVisibility(View.GONE);
        }
      });
      WeShopUserInfoView.showError(this.view, WeShopUserInfoView.getActivity(this.view), WeShopUserInfoView.getActivity(this.view).getString(R.string.network_error));
    }
  }
}
