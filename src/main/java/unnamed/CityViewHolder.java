package unnamed;

import android.widget.TextView;

/** Cached name view of one city row, stored as the row's tag. */
final class CityViewHolder {
    TextView nameView;

    CityViewHolder(CityListAdapter adapter) {
    }
}
