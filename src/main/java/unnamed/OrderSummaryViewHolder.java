package unnamed;

import android.widget.TextView;

/** The views of an order detail's summary row. */
final class OrderSummaryViewHolder {
    TextView orderCountView;
    TextView orderAmountView;
    TextView shopAmountView;
    TextView promotionDescriptionView;
    TextView promotionAmountView;

    OrderSummaryViewHolder(OrderDetailAdapter adapter) {
    }
}
