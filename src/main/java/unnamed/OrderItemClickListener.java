/*
 * Click handler that opens the row's product through ActionHandler.handle with the adapter's
 * activity.
 */
package unnamed;

import android.view.View;

/** Opens the goods of an order row. */
final class OrderItemClickListener implements View.OnClickListener {
    private final OrderDetailAdapter adapter;
    private final OrderItem item;

    OrderItemClickListener(OrderDetailAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The product is null on a row whose node had no "product" key, as the OrderItem
        // constructor leaves it.
        ActionHandler.handle(adapter.activity, item.product, null);
    }
}
