package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an order detail's item row. */
final class OrderItemViewHolder {
    ImageView imageView;
    TextView nickNameView;
    TextView titleView;
    TextView descriptionView;
    TextView valueView;
    TextView totalView;
    TextView firstActionView;
    TextView secondActionView;

    OrderItemViewHolder(OrderDetailAdapter adapter) {
    }
}
