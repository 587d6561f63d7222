/*
 * Runnable that calls the shop home view's data loading each time it is run.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopShopHomeView;

public final class ShopHomeRefresher
  implements Runnable
{
  private WeShopShopHomeView view;

  public ShopHomeRefresher(WeShopShopHomeView view)
  {
    this.view = view;
  }

  public final void run()
  {
    WeShopShopHomeView.loadData(this.view);
  }
}
