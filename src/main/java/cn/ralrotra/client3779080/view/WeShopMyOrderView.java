/*
 * Lists orders in a vertical column. The constructor hands each order of the result to a new
 * MyOrderViewHolder given this view. showOrder builds a tappable text row with the order's title,
 * state and total and appends it. A tap dispatches the order's action through ActionDispatcher.
 */
package cn.ralrotra.client3779080.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.MyOrderViewHolder;
import unnamed.OrderListResult;
import unnamed.ShopOrder;

/** The user's orders of one filter (type 232, loaded by ActionTask); a tap opens the order's detail. */
public class WeShopMyOrderView extends LinearLayout {
    private final BaseActivity activity;

    public WeShopMyOrderView(BaseActivity activity, OrderListResult list) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        for (ShopOrder order : list.orders)
            new MyOrderViewHolder(this).setOrder(order);
    }

    public void showOrder(final ShopOrder order) {
        TextView row = new TextView(activity);
        // Fields are joined by two spaces: title "Tea", state "Paid" and total 12 give "Tea  Paid
        // 12".
        row.setText(order.title + "  " + order.state + "  " + order.total);
        row.setPadding(32, 32, 32, 32);
        // order is final so this listener can read its action when tapped.
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActionDispatcher.dispatch(activity, order.action, null);
            }
        });
        addView(row);
    }
}
