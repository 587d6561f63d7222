/*
 * Turns a list of ActionItem objects into menu cells, reusing inflated views through an
 * ItemViewHolder stored in the view's tag. Each icon URL has its 32x32 size swapped for one that
 * fits the screen density before imageLoader fetches it. The template id picks the behaviour. When
 * it is 26, every cell shows its item, gets an unread badge check and uses a
 * TemplateItemClickListener. Otherwise the last position becomes an options cell that opens
 * OptionListActivity.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3779080.MyApplication;
import cn.ralrotra.client3779080.main;

import java.util.ArrayList;

public final class MenuItemListAdapter extends BaseAdapter
{
  final main activity;
  Context context;
  private ArrayList items;
  private LayoutInflater inflater;

  public MenuItemListAdapter(main main, Context context, ArrayList items)
  {
    activity = main;
    this.context = context;
    this.items = items;
    inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final int getCount()
  {
    return items.size();
  }

  @Override
  public final Object getItem(int id)
  {
    return items.get(id);
  }

  @Override
  public final long getItemId(int id)
  {
    // Positions double as item ids.
    return id;
  }

  @Override
  public final View getView(int id, View view, ViewGroup viewgroup)
  {
    ActionItem actionitem = (ActionItem)items.get(id);
    ItemViewHolder itemviewholder;
    
    // A new cell is inflated when there is no view to reuse, or when the reused view's tag is not
    // an ItemViewHolder.
    if ((view == null) || (view.getTag() == null) || (!(view.getTag() instanceof ItemViewHolder)))
    {
      itemviewholder = new ItemViewHolder(this);
      view = inflater.inflate(2130903050, null);
      view.findViewById(2131361833);
      itemviewholder.icon = ((ImageView)view.findViewById(2131361831));
      itemviewholder.title = ((TextView)view.findViewById(2131361832));
      itemviewholder.badge = ((TextView)view.findViewById(2131361834));
      view.setTag(itemviewholder);
    }
    else
    {
      itemviewholder = (ItemViewHolder)view.getTag();
    }
    
    DisplayMetrics displaymetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    String str = actionitem.iconUrl;
    // Density is compared exactly. The values 0.75, 1.0, 1.5 and 2.0 are exact in float, and any
    // other density, such as 3.0, falls back to 64x64.
    float f = displaymetrics.density;
    
    // pick the icon size matching the screen density
    if (f == 0.75D)
      str = str.replace("32x32", "48x48");
    else
      if (f == 1.0D)
        str = str.replace("32x32", "64x64");
      else
        if (f == 1.5D)
          str = str.replace("32x32", "96x96");
        else
          if (f == 2D)
            str = str.replace("32x32", "128x128");
          else
            str = str.replace("32x32", "64x64");
    itemviewholder.title.setText(actionitem.title);
    if(MyApplication.templateId != 26)
    {
      // Every position except the last shows its own item. With 5 items, positions 0 to 3 do, and
      // position 4 gets the options icon and title in place of its own.
      if(id != -1 + items.size())
      {
        activity.imageLoader.displayImage(context,AppUtil.getImageUrl(context, str, 0, 0), itemviewholder.icon, null, 0, 0, null, 0);
        view.setOnClickListener(new ActionItemClickListener(this, actionitem));
        return view;
      }
      
      // the last cell opens the option list
      itemviewholder.icon.setImageResource(2130837619);
      itemviewholder.title.setText(activity.getResources().getString(2131165242));
      view.setOnClickListener(new OptionsClickListener(this));
    }
    else
    {
      activity.imageLoader.displayImage(context,AppUtil.getImageUrl(context, str, 0, 0), itemviewholder.icon, null, 0, 0, null, 0);
      // The badge is shown only for a logged-in user, an item with id 250 and a positive unread
      // count. Otherwise it is hidden explicitly, so a recycled cell drops an old badge.
      if(main.isLoggedIn(activity) && actionitem.id == 250 && MyApplication.unreadCount > 0)
      {
        itemviewholder.badge.setVisibility(View.VISIBLE);
        itemviewholder.badge.setText(MyApplication.unreadCount + "");
      }
      else
      {
        itemviewholder.badge.setVisibility(View.GONE);
      }
      view.setOnClickListener(new TemplateItemClickListener(this, actionitem));
      
    }
    return view;
    
  }
}
