/*
 * Adapter for the region picker list. Each row shows one region's name, read from the ArrayList
 * the constructor gets, which is kept by reference. Rows are recycled through a RegionItemHolder
 * tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopAroundView;

import java.util.ArrayList;

public final class RegionAdapter extends BaseAdapter {

	private WeShopAroundView aroundView;

    public Object getItem(int pos) {
		return regions.get(pos);
	}

    private LayoutInflater inflater;

	/**
	 * Replaced in the constructor by the caller's list.
	 */
	private ArrayList regions = new ArrayList();

    public RegionAdapter(WeShopAroundView aroundView, BaseActivity activity, ArrayList regions) {
		this.aroundView = aroundView;
		this.regions = regions;

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return regions.size();
	}

	/**
	 * Ids are positions.
	 */
	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {

		RegionItemHolder holder;
		// Inflate only when there is no row to recycle or its tag is another holder type.
		if (convertView == null || convertView.getTag() == null
				|| !(convertView.getTag() instanceof RegionItemHolder)) {
			convertView = this.inflater
					.inflate(R.layout.region_list_item, null);
			holder = new RegionItemHolder(aroundView);

			holder.label = (TextView) convertView
					.findViewById(R.id.around_region_text);

			convertView.setTag(holder);
		} else {
			holder = (RegionItemHolder) convertView.getTag();
		}

		RegionItem item = (RegionItem) regions.get(pos);
		// A null entry keeps whatever label the recycled row had.
		if (item != null) {
			holder.label.setText(item.name);
		}

		return convertView;
	}
}
