/*
 * Adapter for the shop list. It keeps the ArrayList it is given by reference, so rows added to
 * that list show after notifyDataSetChanged. createView recycles rows through an AroundItemHolder
 * tag and fills the image, name, open time, address and a discount badge from each ShopInfo.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.RoundImageView;
import cn.ralrotra.client3779080.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends BaseListAdapter {
	private WeShopAroundView aroundView;

    /**
     * Position maps straight to the shared list; an out-of-range position throws from ArrayList.
     */
    public Object getItem(int pos) {
		return shops.get(pos);
	}
	
	private BaseActivity activity;

	private LayoutInflater inflater;

	/**
	 * Replaced in the constructor by the caller's list.
	 */
	private ArrayList shops = new ArrayList();

	AroundShopAdapter(WeShopAroundView aroundView, BaseActivity activity, AdapterConfig cfg,
			ArrayList shops, ListView shopLists) {
		super(activity, cfg, shops);
		this.aroundView = aroundView;
		this.activity = activity;
		this.shops = shops;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return shops.size();
	}

	/**
	 * Ids are just positions, so they shift when the list changes.
	 */
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	protected View createView(int pos, View convertView, ViewGroup parent) {

		AroundItemHolder holder;
		// A new row is inflated when there is nothing to recycle or its tag is not this holder
		// type.
		if (convertView == null || convertView.getTag() == null
				|| !(convertView.getTag() instanceof AroundItemHolder)) {
			convertView = this.inflater.inflate(
					R.layout.around_shop_list_item, null);
			holder = new AroundItemHolder(aroundView);

			holder.avatar = (RoundImageView) convertView
					.findViewById(R.id.around_shop_item_pic_view);

			holder.discountText = (TextView) convertView
					.findViewById(R.id.around_shop_item_discount);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.around_shop_item_name);
			holder.openTimeText = (TextView) convertView
					.findViewById(R.id.around_shop_item_opentime);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.around_shop_item_address);

			convertView.setTag(holder);
		} else {
			holder = (AroundItemHolder) convertView.getTag();
		}

		// Each text field is compared with equals, so picUrl, name, openTime and address must not
		// be null.
		ShopInfo shop = (ShopInfo) shops.get(pos);
		if (shop != null) {
			// Image, name and address are loaded or set when non-empty, and cleared when empty, so a
			// recycled row drops the previous shop's values.
			if (!shop.picUrl.equals("")) {
				this.activity.imageLoader.loadImage(this.activity, shop.picUrl,
						holder.avatar, 70, 70, "", 0);
			} else {
				holder.avatar.setImageDrawable(null);
			}
			
			if (!shop.name.equals("")) {
				holder.nameText.setText(shop.name);
			} else {
				holder.nameText.setText("");
			}
			
			// Open time is shown after a fixed label, with a fixed placeholder when it is empty.
			if (!shop.openTime.equals("")) {
				holder.openTimeText.setText("营业时间: "
						+ shop.openTime);
			}else{
				holder.openTimeText.setText("营业时间: 暂无");
			}
			
			if (!shop.address.equals("")) {
				holder.addressText.setText(shop.address);
			} else {
				holder.addressText.setText("");
			}
			
			// Only discountType 1 shows the badge; any other value hides it.
			switch (shop.discountType) {
            case 1:
                // A recycled row may come with the badge hidden.
                holder.discountText.setVisibility(View.VISIBLE);
                holder.discountText.setText("\u6298");
                holder.discountText.setBackgroundColor(aroundView.getResources().getColor(0x7f080058));
                // Returns early; the final return would give the same row.
                return convertView;
            default:
                // Hidden as INVISIBLE, so the badge keeps its layout space.
                holder.discountText.setVisibility(View.INVISIBLE);
                break;
            }

		}

		return convertView;
	}
}
