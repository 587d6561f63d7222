/*
 * ListView adapter for the image viewer's action items that reuses row views through an
 * ItemViewHolder kept in each view's tag. The item's type sets the row's icon, title and click
 * listener: type 100 opens the main screen through MainClickListener, and type 105 reloads the
 * image through ReloadClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3779080.ImageViewerActivity;

import java.util.ArrayList;

public final class ImageViewerItemAdapter extends BaseAdapter {
    final ImageViewerActivity activity;
    Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    public ImageViewerItemAdapter(ImageViewerActivity imageViewerActivity, Context context, ArrayList items) {
        this.activity = imageViewerActivity;
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        // A recycled view is reused only when its tag is an ItemViewHolder; otherwise a new row is
        // inflated and its holder stored as the tag.
        if (view == null || view.getTag() == null || !(view.getTag() instanceof ItemViewHolder)) {
            itemViewHolder = new ItemViewHolder(this);
            view = this.inflater.inflate(2130903111, null);
            itemViewHolder.icon = (ImageView) view.findViewById(2131362091);
            itemViewHolder.title = (TextView) view.findViewById(2131361826);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) view.getTag();
        }
        // Any other type leaves the row as inflated or as last bound, including its earlier click
        // listener.
        switch (((ActionItem) this.items.get(position)).type) {
            case 100:
                itemViewHolder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(2130837617));
                itemViewHolder.title.setText(this.activity.getResources().getString(2131165266));
                // A new listener is set on each bind; it holds this adapter, which supplies its
                // context and activity.
                view.setOnClickListener(new MainClickListener(this));
                break;
            case 105:
                itemViewHolder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(2130837625));
                itemViewHolder.title.setText(this.activity.getResources().getString(2131165342));
                view.setOnClickListener(new ReloadClickListener(this));
                break;
        }
        return view;
    }
}
