/*
 * Click handler that passes the row's second action to ActionHandler.handle with the adapter's
 * activity.
 */
package unnamed;

import android.view.View;

/** Runs the order row's second action. */
final class OrderSecondActionClickListener implements View.OnClickListener {
    private final OrderDetailAdapter adapter;
    private final OrderItem item;

    OrderSecondActionClickListener(OrderDetailAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Needs at least two actions on the item, because get(1) throws otherwise.
        ActionHandler.handle(adapter.activity, item.actions.get(1), null);
    }
}
