/*
 * Adapter for the city selector list that draws each RegionItem row. A recycled row is reused only
 * when its tag holds a CityViewHolder. Each row's background depends on the selector view's level
 * and the row's position: the first level-many rows are leading rows that get a highlight. Every
 * bind attaches a new CityItemTouchListener and CityItemClickListener for that position, and these
 * read the level, items and activity through this adapter when they fire.
 */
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

public final class CityListAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  /**
   * The constructor replaces this with the caller's list. The adapter and its listeners share that
   * list by reference, and CityLoader reads rows from it by position.
   */
  public ArrayList items = new ArrayList();
  /**
   * Package-visible so the row listeners can reach the selector view's level, activity and path.
   */
  final WeShopSelectCityView view;

  public CityListAdapter(WeShopSelectCityView view, Context context, ArrayList items)
  {
    this.view = view;
    this.items = items;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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
    // A null entry skips all binding and returns convertView as given, which may be null.
    RegionItem item = (RegionItem)this.items.get(position);
    if (item != null)
    {
      CityViewHolder holder;
      // The tag type check makes a recycled view with some other tag get inflated afresh instead
      // of failing the cast.
      if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof CityViewHolder)))
      {
        holder = (CityViewHolder)convertView.getTag();
      }
      else
      {
        holder = new CityViewHolder(this);
        convertView = this.inflater.inflate(2130903212, null);
        holder.nameView = ((TextView)convertView.findViewById(2131362528));
        convertView.setTag(holder);
      }
      if (!item.name.equals(""))
        holder.nameView.setText(item.name);
      else
        holder.nameView.setText("");
      // New listeners on each bind, so a recycled row never keeps the position of its earlier
      // item.
      convertView.setOnTouchListener(new CityItemTouchListener(this, position));
      // The leading rows lead back to the upper levels and are highlighted
      switch (WeShopSelectCityView.getLevel(this.view))
      {
      case 1:
        if (position == 0)
        {
          convertView.setBackgroundResource(2131230814);
          break;
        }
        convertView.setBackgroundResource(2131230813);
        break;
      // Level 2 has two leading rows, positions 0 and 1. The touch listener restores these same
      // backgrounds after a press.
      case 2:
        if (position == 0)
        {
          convertView.setBackgroundResource(2131230814);
          break;
        }
        if (position == 1)
        {
          // half-transparent variant of the highlight colour
          convertView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.view).getString(2131230814).replace("#ff", "#7f")));
          break;
        }
        convertView.setBackgroundResource(2131230813);
        break;
      // Levels other than 1 and 2 have no highlighted leading rows.
      default:
        convertView.setBackgroundResource(2131230813);
        break;
      }
      convertView.setOnClickListener(new CityItemClickListener(this, position));
    }
    return convertView;
  }
}
