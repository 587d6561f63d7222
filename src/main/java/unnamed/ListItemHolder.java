package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an item-list row. */
final class ListItemHolder {
    TextView title;
    TextView description;
    ImageView image;

    ListItemHolder(ItemListAdapter adapter) {
    }
}
