package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one icon cell. */
final class ItemViewHolder {
    ImageView icon;
    TextView title;
    TextView badge;

    ItemViewHolder(BaseAdapter adapter) {
    }
}
