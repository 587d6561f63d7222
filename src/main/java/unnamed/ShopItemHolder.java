/*
 * Holds the views of one shop home row, a bar, panel, image, title and price for each of the left
 * and right tiles, so ShopHomeAdapter rebinds them without new lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.view.WeShopShopHomeView;

public final class ShopItemHolder
{
  LinearLayout leftBar;
  RelativeLayout leftPanel;
  ImageView leftImage;
  TextView leftTitle;
  TextView leftPrice;
  LinearLayout rightBar;
  RelativeLayout rightPanel;
  ImageView rightImage;
  TextView rightTitle;
  TextView rightPrice;

  ShopItemHolder(WeShopShopHomeView view)
  {
  }
}
