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

/**
 * Backs a two-column grid. Every entry in items must be a ShopItemPair, because getView casts each
 * one. One list row shows one pair.
 */
public final class ShopHomeAdapter extends BaseAdapter
{
  private WeShopShopHomeView homeView;
  BaseActivity activity;
  private LayoutInflater inflater;
  private ArrayList items = new ArrayList();

  public ShopHomeAdapter(WeShopShopHomeView homeView, BaseActivity activity, ArrayList items)
  {
    this.homeView = homeView;
    this.activity = activity;
    this.items = items;
    this.inflater = LayoutInflater.from(this.activity);
  }

  /**
   * This only swaps the backing list. Callers must call notifyDataSetChanged afterwards, or the
   * list keeps showing the old rows.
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

  /**
   * The id is the position, so ids are not stable when the list is replaced.
   */
  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ShopItemPair localShopItemPair = (ShopItemPair)this.items.get(paramInt);
    ListItemData localListItemData1 = localShopItemPair.left;
    ListItemData localListItemData2 = localShopItemPair.right;
    ShopItemHolder localShopItemHolder;
    if (paramView == null)
    {
      localShopItemHolder = new ShopItemHolder(this.homeView);
      // Inflation and view lookups happen only for new rows. Recycled rows reuse the views cached
      // in the holder stored as their tag.
      paramView = this.inflater.inflate(2130903191, null);
      localShopItemHolder.leftBar = ((LinearLayout)paramView.findViewById(2131362176));
      localShopItemHolder.leftImage = ((ImageView)paramView.findViewById(2131362177));
      localShopItemHolder.leftTitle = ((TextView)paramView.findViewById(2131362178));
      localShopItemHolder.leftPrice = ((TextView)paramView.findViewById(2131362179));
      localShopItemHolder.leftPanel = ((RelativeLayout)paramView.findViewById(2131362419));
      localShopItemHolder.rightPanel = ((RelativeLayout)paramView.findViewById(2131362420));
      localShopItemHolder.rightBar = ((LinearLayout)paramView.findViewById(2131362180));
      localShopItemHolder.rightImage = ((ImageView)paramView.findViewById(2131362181));
      localShopItemHolder.rightTitle = ((TextView)paramView.findViewById(2131362182));
      localShopItemHolder.rightPrice = ((TextView)paramView.findViewById(2131362183));
      paramView.setTag(localShopItemHolder);
    }
    else
    {
      localShopItemHolder = (ShopItemHolder)paramView.getTag();
    }
    if (localListItemData1 == null)
    {
      paramView = null;
    }
    else
    {
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)localShopItemHolder.leftImage.getLayoutParams();
      LinearLayout.LayoutParams localLayoutParams1 = (LinearLayout.LayoutParams)localShopItemHolder.leftPanel.getLayoutParams();
      // The image and the panel get the same height: half the display width after a 30dp margin.
      // For example, 720px wide at density 2 gives (720 - 60) / 2 = 330px.
      localLayoutParams.height = (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 30.0F)) / 2;
      localLayoutParams1.height = (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 30.0F)) / 2;
      // Changing the height field alone is not applied. setLayoutParams has to be called for the
      // new height to take effect.
      localShopItemHolder.leftPanel.setLayoutParams(localLayoutParams1);
      localShopItemHolder.leftImage.setLayoutParams(localLayoutParams);
      // The item needs at least one image. The fetch and display size uses a 15dp margin, so it is
      // slightly larger than the cell: (720 - 30) / 2 = 345px in the example above.
      this.activity.imageLoader.displayImage(this.activity, AppUtil.getSizedImageUrl(this.activity, (String)localListItemData1.images.get(0), (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 15.0F)) / 2), localShopItemHolder.leftImage, null, (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 15.0F)) / 2, null, 0);
      localShopItemHolder.leftTitle.setText(localListItemData1.title);
      localShopItemHolder.leftPrice.setText(localListItemData1.price.getDisplayText());
      // A new listener is set on every bind so that a recycled row opens its current item, not the
      // item it showed before.
      localShopItemHolder.leftBar.setOnClickListener(new LeftItemClickListener(this, localListItemData1));
      // INVISIBLE keeps the right cell's space, so a lone left item keeps its half width.
      if (localListItemData2 == null)
      {
        localShopItemHolder.rightBar.setVisibility(View.INVISIBLE);
      }
      else
      {
        // The cell is made visible again because a recycled row may have hidden it for an earlier
        // pair.
        localShopItemHolder.rightBar.setVisibility(View.VISIBLE);
        localLayoutParams = (RelativeLayout.LayoutParams)localShopItemHolder.rightImage.getLayoutParams();
        localLayoutParams1 = (LinearLayout.LayoutParams)localShopItemHolder.rightPanel.getLayoutParams();
        localLayoutParams.height = ((WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 30.0F)) / 2);
        localLayoutParams1.height = ((WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 30.0F)) / 2);
        localShopItemHolder.rightPanel.setLayoutParams(localLayoutParams1);
        localShopItemHolder.rightImage.setLayoutParams(localLayoutParams);
        this.activity.imageLoader.displayImage(this.activity, AppUtil.getSizedImageUrl(this.activity, (String)localListItemData2.images.get(0), (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 15.0F)) / 2), localShopItemHolder.rightImage, null, (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getDisplayWidth(this.homeView) - AppUtils.dipToPx(this.activity, 15.0F)) / 2, null, 0);
        localShopItemHolder.rightTitle.setText(localListItemData2.title);
        localShopItemHolder.rightPrice.setText(localListItemData2.price.getDisplayText());
        localShopItemHolder.rightBar.setOnClickListener(new RightItemClickListener(this, localListItemData2));
      }
    }
    return paramView;
  }
}
