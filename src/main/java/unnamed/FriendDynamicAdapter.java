/*
 * Feeds friend updates to a ListView with two row types, both inflated from the same layout. Type
 * 0, an update with pictures, fills a LayoutImageView with one ImageView per picture and hides the
 * count view. Type 1, an update without pictures, hides the picture container and writes the goods
 * count instead. Each type keeps its own holder in the view tag, and the fields both types share
 * are filled through bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.LayoutImageView;
import cn.ralrotra.client3779080.component.RoundImageView;
import cn.ralrotra.client3779080.view.WeShopFriendDynamicView;

/**
 * Rows of friend updates: template A shows the pictures of an update, template B the number of
 * goods of one without pictures.
 */
public final class FriendDynamicAdapter extends BaseAdapter {
    private WeShopFriendDynamicView view;
    private BaseActivity activity;
    private ArrayList<FriendDynamicResult.Item> items;

    public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList<FriendDynamicResult.Item> items) {
        this.view = view;
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Two types make the list recycle a row only into an update of the same kind, so the tag casts
     * below always meet the holder class they expect.
     */
    public int getViewTypeCount() {
        return 2;
    }

    public int getItemViewType(int position) {
        // An update with no pictures is type 1; e.g. images [a, b] gives 0 and an empty list gives
        // 1. The images list must not be null, or this throws.
        return items.get(position).images.isEmpty() ? 1 : 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FriendDynamicResult.Item item = items.get(position);
        // Inflated without a parent; a recycled view arrives with its holder already in the tag.
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.friend_dynamic_item, null);
        if (getItemViewType(position) == 0) {
            // The tag is null only on a freshly inflated view; a recycled one came from a type 0
            // row and so holds a type A holder.
            FriendDynamicViewHolderA holder = (FriendDynamicViewHolderA) convertView.getTag();
            if (holder == null) {
                holder = new FriendDynamicViewHolderA(view);
                holder.avatar = (RoundImageView) convertView.findViewById(R.id.friend_avatar);
                holder.nameView = (TextView) convertView.findViewById(R.id.friend_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.friend_time);
                holder.contentView = (TextView) convertView.findViewById(R.id.friend_content);
                holder.extraView = (TextView) convertView.findViewById(R.id.friend_extra);
                holder.imageList = (LayoutImageView) convertView.findViewById(R.id.friend_images);
                holder.imageRow = (LinearLayout) convertView.findViewById(R.id.friend_image_row);
                holder.actionRow = (LinearLayout) convertView.findViewById(R.id.friend_action_row);
                holder.badge = (ImageView) convertView.findViewById(R.id.friend_badge);
                // The count view is hidden once, when the holder is built; since recycling stays
                // within type 0, it stays hidden.
                convertView.findViewById(R.id.friend_count).setVisibility(View.GONE);
                convertView.setTag(holder);
            }
            bind(item, holder.avatar, holder.nameView, holder.timeView, holder.contentView, holder.extraView, holder.actionRow);
            // Old pictures go first, because a recycled row still holds those of the update it
            // showed before.
            holder.imageList.removeAllViews();
            for (String url : item.images) {
                ImageView image = new ImageView(activity);
                // Each picture gets a 120x120 slot but is requested at 60x60 with no placeholder
                // and flags 0, so the loader fetches it from the network.
                holder.imageList.addView(image, 120, 120);
                activity.imageLoader.loadImage(activity, url, image, 60, 60, "", 0);
            }
        } else {
            FriendDynamicViewHolderB holder = (FriendDynamicViewHolderB) convertView.getTag();
            if (holder == null) {
                holder = new FriendDynamicViewHolderB(view);
                holder.avatar = (RoundImageView) convertView.findViewById(R.id.friend_avatar);
                holder.nameView = (TextView) convertView.findViewById(R.id.friend_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.friend_time);
                holder.contentView = (TextView) convertView.findViewById(R.id.friend_content);
                holder.extraView = (TextView) convertView.findViewById(R.id.friend_extra);
                holder.countView = (TextView) convertView.findViewById(R.id.friend_count);
                holder.imageRow = (LinearLayout) convertView.findViewById(R.id.friend_image_row);
                holder.actionRow = (LinearLayout) convertView.findViewById(R.id.friend_action_row);
                holder.badge = (ImageView) convertView.findViewById(R.id.friend_badge);
                // Type B hides the picture container instead, the mirror of the type A setup.
                convertView.findViewById(R.id.friend_images).setVisibility(View.GONE);
                convertView.setTag(holder);
            }
            bind(item, holder.avatar, holder.nameView, holder.timeView, holder.contentView, holder.extraView, holder.actionRow);
            // A count above zero reads e.g. "3件商品" (3 goods); zero or less clears the text, so a
            // recycled row shows no stale count.
            holder.countView.setText(item.count > 0 ? item.count + "件商品" : "");
        }
        return convertView;
    }

    /**
     * Fills the views both row types share; the avatar is requested at 48x48 from the network.
     */
    private void bind(FriendDynamicResult.Item item, ImageView avatar, TextView name, TextView time, TextView content, TextView extra, View actionRow) {
        activity.imageLoader.loadImage(activity, item.avatarUrl, avatar, 48, 48, "", 0);
        name.setText(item.name);
        time.setText(item.time);
        content.setText(item.content);
        extra.setText(item.extra);
        // The action row shows only when the extra text is non-empty; extra must not be null,
        // since length() is called on it.
        actionRow.setVisibility(item.extra.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
