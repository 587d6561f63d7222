/*
 * Builds a vertical column of four text rows: a message that starts as the loading string, a link
 * to the orders, a link to the seller and a link home. The request path gets the item's action
 * parameter after the '?'. When the loader's done callback receives the node, the message row
 * shows the status message and the seller row gets its click listener from the node's seller id.
 * Until then, tapping the seller row does nothing.
 */
package cn.ralrotra.client3779080.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.ActionItem;
import unnamed.FinishFilterClickListener;
import unnamed.GoHomeClickListener;
import unnamed.JsonNode;
import unnamed.ToUserClickListener;

/**
 * Runs an order action on the server (submit 231, cancel 244, delete 245, confirm) and shows its
 * answer, with the ways on: the orders, the seller's page, home.
 */
public class WeShopFinishView extends LinearLayout {
    private final BaseActivity activity;

    public WeShopFinishView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // Kept final so the loader callback can replace the loading text.
        final TextView message = button(R.string.loading);
        button(R.string.view_orders).setOnClickListener(new FinishFilterClickListener(this));
        final TextView seller = button(R.string.to_seller);
        button(R.string.go_home).setOnClickListener(new GoHomeClickListener(this));
        new ViewLoader(activity, "/weshop/order/WsOrderAction.json?" + item.actionParam) {
            void done(JsonNode node) {
                message.setText(node.getObject("StatusInfo").getString("message"));
                seller.setOnClickListener(new ToUserClickListener(WeShopFinishView.this, node.getInt("sellerId")));
            }
        };
    }

    /**
     * Each call appends a new padded row, so the rows appear in call order.
     */
    private TextView button(int text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(32, 32, 32, 32);
        addView(view);
        return view;
    }

    /**
     * Exposes the hosting activity to code that holds only this view.
     */
    public static BaseActivity getActivity(WeShopFinishView view) {
        return view.activity;
    }
}
