/*
 * Runs on the UI thread with a successful order-count result posted by OrderCountLoader and shows
 * it on the user-info view. It hides the loading view, then for each of five count badges either
 * shows the count as text or hides the badge.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopUserInfoView;

final class OrderCountUpdater
  implements Runnable
{
  private OrderCountLoader loader;
  private OrderCountResult result;

  OrderCountUpdater(OrderCountLoader loader, OrderCountResult result)
  {
    this.loader = loader;
    this.result = result;
  }

  public final void run()
  {
    WeShopUserInfoView.getLoadingView(this.loader.view).setVisibility(View.GONE);
    // A count of zero or less hides its badge instead of showing 0. For example, firstCount 3
    // shows "3" and firstCount 0 hides the view. The four badges below follow the same rule.
    if (this.result.firstCount > 0)
    {
      WeShopUserInfoView.getFirstCountView(this.loader.view).setVisibility(View.VISIBLE);
      // Concatenating with "" passes a String to setText; an int would be taken as a resource id.
      WeShopUserInfoView.getFirstCountView(this.loader.view).setText("" + this.result.firstCount);
    }
    else
    {
      WeShopUserInfoView.getFirstCountView(this.loader.view).setVisibility(View.GONE);
    }
    if (this.result.secondCount > 0)
    {
      WeShopUserInfoView.getSecondCountView(this.loader.view).setVisibility(View.VISIBLE);
      WeShopUserInfoView.getSecondCountView(this.loader.view).setText("" + this.result.secondCount);
    }
    else
    {
      WeShopUserInfoView.getSecondCountView(this.loader.view).setVisibility(View.GONE);
    }
    if (this.result.thirdCount > 0)
    {
      WeShopUserInfoView.getThirdCountView(this.loader.view).setVisibility(View.VISIBLE);
      WeShopUserInfoView.getThirdCountView(this.loader.view).setText("" + this.result.thirdCount);
    }
    else
    {
      WeShopUserInfoView.getThirdCountView(this.loader.view).setVisibility(View.GONE);
    }
    if (this.result.fourthCount > 0)
    {
      WeShopUserInfoView.getFourthCountView(this.loader.view).setVisibility(View.VISIBLE);
      WeShopUserInfoView.getFourthCountView(this.loader.view).setText("" + this.result.fourthCount);
    }
    else
    {
      WeShopUserInfoView.getFourthCountView(this.loader.view).setVisibility(View.GONE);
    }
    if (this.result.fifthCount > 0)
    {
      WeShopUserInfoView.getFifthCountView(this.loader.view).setVisibility(View.VISIBLE);
      WeShopUserInfoView.getFifthCountView(this.loader.view).setText("" + this.result.fifthCount);
    }
    else
    {
      WeShopUserInfoView.getFifthCountView(this.loader.view).setVisibility(View.GONE);
    }
  }
}
