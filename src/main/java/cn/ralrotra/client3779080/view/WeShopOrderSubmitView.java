/*
 * Fills an order confirmation page from the server and lets the user change the quantity before
 * submitting. The loader's node becomes an OrderInfo. show stores it, keeps the original submit
 * parameter and the quantity, and sets the texts. show must have run before the quantity dialog or
 * getOrderInfo is used, since both read orderInfo. Tapping the quantity row opens a range picker
 * capped at the stock. getOrderInfo rebuilds the submit action's parameter from the saved original
 * plus the current quantity.
 */
package cn.ralrotra.client3779080.view;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.MyRange;
import unnamed.ActionItem;
import unnamed.JsonNode;
import unnamed.OrderInfo;
import unnamed.OrderSubmitClickListener;
import unnamed.QuantityPickClickListener;

/**
 * The order submit page (type 230): the goods, SKU, price and receiver address from the server,
 * the quantity (a tap picks it) and the server's submit action.
 */
public class WeShopOrderSubmitView extends LinearLayout implements View.OnClickListener {
    /**
     * Mutable holder for the chosen quantity, handed out through getSubmitInfo.
     */
    public static class SubmitInfo {
        public int quantity;
    }

    private final BaseActivity activity;
    private final SubmitInfo submitInfo = new SubmitInfo();
    private final TextView infoView;
    private final TextView quantityView;
    private final TextView submitView;
    private OrderInfo orderInfo;
    /**
     * Kept apart from the action's own parameter, so repeated getOrderInfo calls append only one
     * count.
     */
    private String submitParam;

    public WeShopOrderSubmitView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setPadding(32, 32, 32, 32);
        infoView = new TextView(activity);
        quantityView = new TextView(activity);
        submitView = new TextView(activity);
        addView(infoView);
        // Both rows are full width and 120 pixels tall.
        addView(quantityView, LayoutParams.MATCH_PARENT, 120);
        addView(submitView, LayoutParams.MATCH_PARENT, 120);
        quantityView.setOnClickListener(this);
        new ViewLoader(activity, "/weshop/order/WsOrderConfirm.json?" + item.actionParam) {
            void done(JsonNode node) {
                show(new OrderInfo(node));
            }
        };
    }

    private void show(OrderInfo info) {
        orderInfo = info;
        // Saved before any quantity is appended to the action.
        submitParam = info.action.actionParam;
        submitInfo.quantity = info.quantity;
        infoView.setText(info.title + "\n" + info.sku + "\n" + info.price + "\n" + info.address);
        // The string resource is a format that takes the quantity as its one argument.
        quantityView.setText(String.format(getResources().getString(R.string.weshop_quantity_detail), info.quantity));
        submitView.setText(info.action.title);
        submitView.setOnClickListener(new OrderSubmitClickListener(this));
    }

    /** The quantity dialog: the picker and its OK button. */
    public void onClick(View view) {
        Dialog dialog = new Dialog(activity);
        MyRange range = new MyRange(activity);
        // The picker runs up to the stock and starts at the currently chosen quantity.
        range.setMax(orderInfo.stock);
        range.setValue(submitInfo.quantity);
        TextView ok = new TextView(activity);
        ok.setText(R.string.confirm);
        ok.setPadding(32, 32, 32, 32);
        ok.setOnClickListener(new QuantityPickClickListener(this, dialog, range));
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(range);
        layout.addView(ok);
        dialog.setContentView(layout);
        dialog.show();
    }

    public static BaseActivity getActivity(WeShopOrderSubmitView view) {
        return view.activity;
    }

    /** The order; its submit action carries the quantity picked. */
    public static OrderInfo getOrderInfo(WeShopOrderSubmitView view) {
        // Rebuilt from submitParam on each call: a saved "id=7" with quantity 3 gives
        // "id=7&BuyCount=3", and a second call still gives a single BuyCount. The result is
        // written into the shared OrderInfo's action.
        view.orderInfo.action.actionParam = view.submitParam + "&BuyCount=" + view.submitInfo.quantity;
        return view.orderInfo;
    }

    public static SubmitInfo getSubmitInfo(WeShopOrderSubmitView view) {
        return view.submitInfo;
    }

    public static TextView getQuantityView(WeShopOrderSubmitView view) {
        return view.quantityView;
    }
}
