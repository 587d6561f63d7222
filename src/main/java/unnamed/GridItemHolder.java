package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an item-grid cell. */
final class GridItemHolder {
    ImageView image;
    TextView title;

    GridItemHolder(ItemGridAdapter adapter) {
    }
}
