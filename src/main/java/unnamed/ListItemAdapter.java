/*
 * List adapter that renders ListItemData rows for an MListView with the layout_homeitem layout,
 * reusing views through an MListItemHolder kept as the view tag. Each row shows an icon from its
 * first image, an HTML-formatted title and a formatted date, and hides whichever of these is empty
 * or null. Clicking a row opens its action.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.MListView;

import java.util.List;

public final class ListItemAdapter extends BaseListAdapter
{
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Package-visible so ListUpdateRunnable can point the adapter at the view's current items
	 * before notifying.
	 */
	List items;
	final MListView listView;


	public ListItemAdapter(MListView listView,BaseActivity activity, AdapterConfig config,List list)
	{
		super(activity,config,list);
		this.listView=listView;
		this.activity=activity;
		inflater=LayoutInflater.from(activity);
		this.items=list;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	protected final View createView(int position, View convertView,
			ViewGroup parent)
	{
		ListItemData data = (ListItemData)items.get(position);
		MListItemHolder holder;
		// A fresh view's child widgets are looked up once and cached in the holder. Recycled views
		// reuse that holder from their tag.
		if (convertView == null)
		{
			holder = new MListItemHolder(listView);
			convertView = inflater.inflate(R.layout.layout_homeitem, null);
			holder.icon =(ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.subtitle);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.tag = (TextView) convertView.findViewById(R.id.tag);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else
		{
			holder = (MListItemHolder) convertView.getTag();

		}
		// images must hold at least one entry; an empty first entry hides the icon.
		if(!((String) data.images.get(0)).equals(""))
		{
			holder.icon.setVisibility(View.VISIBLE);
			int imageWidth=AppUtils.dipToPx(activity, 95.0F);
			activity.imageLoader.loadImage(activity, AppUtil.getImageUrl(activity, (String) data.images.get(0), imageWidth,imageWidth),holder.icon,activity.defaultImage,imageWidth,imageWidth,null,0);
		}
		else
			holder.icon.setVisibility(View.GONE);
		if (!data.title.equals(""))
		{
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(Html.fromHtml(data.title));
		} else
			holder.title.setVisibility(View.GONE);
			// Subtitle, tag, arrow and count are hidden for every row, whatever the title or date.
			holder.subtitle.setVisibility(View.GONE);
		if (data.date!= null)
		{
			holder.date.setVisibility(View.VISIBLE);
			holder.date.setText(data.date.format());
		} else
			holder.date.setVisibility(View.GONE);
			holder.tag.setVisibility(View.GONE);
			holder.arrow.setVisibility(View.GONE);
			holder.count.setVisibility(View.GONE);
		// A new listener is set on every bind, so a recycled view opens the action of the row it
		// now shows rather than an earlier one.
		convertView.setOnClickListener(new ListItemClickListener(this,data));
		return convertView;
	}
}
