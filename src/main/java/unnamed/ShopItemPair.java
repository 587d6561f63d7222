/*
 * One shop home row's two items; ShopHomeAdapter hides the right tile when right is null.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopShopHomeView;

public final class ShopItemPair
{
  public ListItemData left;
  public ListItemData right;

  public ShopItemPair(WeShopShopHomeView view)
  {
  }
}
