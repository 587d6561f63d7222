package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3779080.view.WeShopSelectCityView;

import java.util.ArrayList;

/**
 * Every entry in items must be a RegionItem. The first rows, as many as the current level, are the
 * parent regions already chosen and act as back rows.
 */
public final class CityListAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  public ArrayList items = new ArrayList();
  final WeShopSelectCityView view;

  public CityListAdapter(WeShopSelectCityView paramWeShopSelectCityView, Context paramContext, ArrayList paramArrayList)
  {
    this.view = paramWeShopSelectCityView;
    this.items = paramArrayList;
    this.inflater = ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    RegionItem localRegionItem = (RegionItem)this.items.get(paramInt);
    // A null entry returns the given view unchanged.
    if (localRegionItem != null)
    {
      CityViewHolder localCityViewHolder;
      // The tag type is checked so that a recycled view with any other tag is inflated fresh.
      if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof CityViewHolder)))
      {
        localCityViewHolder = (CityViewHolder)paramView.getTag();
      }
      else
      {
        localCityViewHolder = new CityViewHolder(this);
        paramView = this.inflater.inflate(2130903212, null);
        localCityViewHolder.nameView = ((TextView)paramView.findViewById(2131362528));
        paramView.setTag(localCityViewHolder);
      }
      if (!localRegionItem.name.equals(""))
        localCityViewHolder.nameView.setText(localRegionItem.name);
      else
        localCityViewHolder.nameView.setText("");
      // Touch and click listeners are replaced on every bind so they carry this row's position.
      paramView.setOnTouchListener(new CityItemTouchListener(this, paramInt));
      // The leading rows lead back to the upper levels and are highlighted
      switch (WeShopSelectCityView.getLevel(this.view))
      {
      case 1:
        if (paramInt == 0)
        {
          paramView.setBackgroundResource(2131230814);
          break;
        }
        paramView.setBackgroundResource(2131230813);
        break;
      case 2:
        if (paramInt == 0)
        {
          paramView.setBackgroundResource(2131230814);
          break;
        }
        if (paramInt == 1)
        {
          // half-transparent variant of the highlight colour
          paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.view).getString(2131230814).replace("#ff", "#7f")));
          break;
        }
        paramView.setBackgroundResource(2131230813);
        break;
      default:
        paramView.setBackgroundResource(2131230813);
        break;
      }
      paramView.setOnClickListener(new CityItemClickListener(this, paramInt));
    }
    return paramView;
  }
}
