/*
 * Adapter for the shop home list, where each row shows one ShopItemPair as two side-by-side
 * product tiles. Rows come from the list given at construction or through setList. For each row,
 * getView sizes each tile's image and panel from the display width, loads the item's first image
 * at a size fitted to that width, and fills title and price. It also gives each side a click
 * listener holding that side's item. A pair without a right item hides the right tile.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter
{
  private WeShopShopHomeView homeView;
  BaseActivity activity;
  private LayoutInflater inflater;
  /**
   * The constructor and setList replace this list as a whole; it is used by reference.
   */
  private ArrayList items = new ArrayList();

  public ShopHomeAdapter(WeShopShopHomeView homeView, BaseActivity activity, ArrayList items)
  {
    this.homeView = homeView;
    this.activity = activity;
    this.items = items;
    this.inflater = LayoutInflater.from(this.activity);
  }

  /**
   * Only swaps the reference; the list view redraws once notifyDataSetChanged is called on the
   * adapter.
   */
  public final void setList(ArrayList items)
  {
    this.items = items;
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Every entry must be a ShopItemPair, or the cast fails.
    ShopItemPair pair = (ShopItemPair)this.items.get(position);
    ListItemData left = pair.left;
    ListItemData right = pair.right;
    ShopItemHolder holder;
    // Tile views are looked up once per inflated row and kept in the tag for reuse.
    if (convertView == null)
    {
      holder = new ShopItemHolder(this.homeView);
      convertView = this.inflater.inflate(2130903191, null);
      holder.leftBar = ((LinearLayout)convertView.findViewById(2131362176));
      holder.leftImage = ((ImageView)convertView.findViewById(2131362177));
      holder.leftTitle = ((TextView)convertView.findViewById(2131362178));
      holder.leftPrice = ((TextView)convertView.findViewById(2131362179));
      holder.leftPanel = ((RelativeLayout)convertView.findViewById(2131362419));
      holder.rightPanel = ((RelativeLayout)convertView.findViewById(2131362420));
      holder.rightBar = ((LinearLayout)convertView.findViewById(2131362180));
      holder.rightImage = ((ImageView)convertView.findViewById(2131362181));
      holder.rightTitle = ((TextView)convertView.findViewById(2131362182));
      holder.rightPrice = ((TextView)convertView.findViewById(2131362183));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ShopItemHolder)convertView.getTag();
    }
    // A pair with no left item makes getView return null, and nothing is bound.
    if (left == null)
    {
      convertView = null;
    }
    else
    {
      RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)holder.leftImage.getLayoutParams();
      LinearLayout.LayoutParams panelParams = (LinearLayout.LayoutParams)holder.leftPanel.getLayoutParams();
      // Image and panel both get height (display width − 30dp) / 2. For example, a 1080 px display
      // at density 3 gives (1080 − 90) / 2 = 495 px.
      imageParams.height = (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 30.0F)) / 2;
      panelParams.height = (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 30.0F)) / 2;
      holder.leftPanel.setLayoutParams(panelParams);
      holder.leftImage.setLayoutParams(imageParams);
      // The image is requested at (display width − 15dp) / 2 for width and height; with the same
      // numbers, (1080 − 45) / 2 = 517 px. Only the first image is used, so an item's image list
      // must not be empty.
      this.activity.imageLoader.displayImage(this.activity, AppUtil.getSizedImageUrl(this.activity, (String)left.images.get(0), (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 15.0F)) / 2), holder.leftImage, null, (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 15.0F)) / 2, null, 0);
      holder.leftTitle.setText(left.title);
      holder.leftPrice.setText(left.price.getDisplayText());
      // A new listener on each bind holds the item shown now, so a recycled row never opens its
      // earlier product.
      holder.leftBar.setOnClickListener(new LeftItemClickListener(this, left));
      if (right == null)
      {
        // INVISIBLE rather than GONE keeps the right half's space, so the lone left tile keeps its
        // place in the row.
        holder.rightBar.setVisibility(View.INVISIBLE);
      }
      else
      {
        // Made visible again because a recycled row may have had its right tile hidden.
        holder.rightBar.setVisibility(View.VISIBLE);
        imageParams = (RelativeLayout.LayoutParams)holder.rightImage.getLayoutParams();
        panelParams = (LinearLayout.LayoutParams)holder.rightPanel.getLayoutParams();
        imageParams.height = ((WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 30.0F)) / 2);
        panelParams.height = ((WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 30.0F)) / 2);
        holder.rightPanel.setLayoutParams(panelParams);
        holder.rightImage.setLayoutParams(imageParams);
        this.activity.imageLoader.displayImage(this.activity, AppUtil.getSizedImageUrl(this.activity, (String)right.images.get(0), (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 15.0F)) / 2), holder.rightImage, null, (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 15.0F)) / 2, null, 0);
        holder.rightTitle.setText(right.title);
        holder.rightPrice.setText(right.price.getDisplayText());
        holder.rightBar.setOnClickListener(new RightItemClickListener(this, right));
      }
    }
    return convertView;
  }
}
