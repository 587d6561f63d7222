/*
 * Shows the user's cart as rows built from the server's answer. Every request, the first one and
 * each check or remove tap, goes through an anonymous ViewLoader, which fetches on a worker thread
 * and calls done on the UI thread only when the answer reports success. done clears the view and
 * rebuilds every row and the total line from that answer alone. After an edit, then, the cart
 * shown is whatever the edit request answered with; no cart state is kept between loads.
 */
package cn.ralrotra.client3779080.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.AppUtil;
import unnamed.CartItemHolder;
import unnamed.JsonNode;

/**
 * The user's cart (type 234): a row per goods with its check, price, quantity, subtotal, stock
 * and discount; a tap on the check or on remove changes the cart on the server.
 */
public class WeShopCartView extends LinearLayout {
    private final BaseActivity activity;

    public WeShopCartView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // ViewLoader appends the common parameters directly after the path, so they follow this
        // trailing question mark.
        load("/weshop/cart/WsCartList.json?");
    }

    /** Calls the server and shows the cart it answers with. */
    private void load(String path) {
        // ViewLoader's constructor starts its own thread, so the instance needs no reference kept.
        new ViewLoader(activity, path) {
            void done(JsonNode node) {
                // Clearing first makes every load replace the cart rather than add to it; the
                // total is always the last child.
                removeAllViews();
                for (JsonNode row : node.getList("rows"))
                    addView(row(row).rootLayout);
                addView(text(node.getString("total")));
            }
        };
    }

    private CartItemHolder row(JsonNode row) {
        // Built once per row and shared by both listeners; for example cartId 17 gives
        // "&CartID=17", and a check tap requests
        // "/weshop/cart/WsCartEdit.json?op=check&CartID=17".
        final String cartId = "&CartID=" + row.getInt("cartId");
        CartItemHolder holder = new CartItemHolder(this);
        holder.rootLayout = new LinearLayout(activity);
        holder.rootLayout.setPadding(16, 16, 16, 16);
        holder.checkIcon = new ImageView(activity);
        // Uses the platform's checkbox drawables; the state comes only from the server's checked
        // field.
        holder.checkIcon.setImageResource(row.getBoolean("checked") ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The tap does not flip the icon itself; the row is redrawn from the edit
                // request's answer.
                load("/weshop/cart/WsCartEdit.json?op=check" + cartId);
            }
        });
        holder.rootLayout.addView(holder.checkIcon);
        holder.cartIcon = new ImageView(activity);
        // 120 by 120 pixels, the same size passed for the image URL and for display.
        holder.rootLayout.addView(holder.cartIcon, 120, 120);
        activity.imageLoader.displayImage(activity, AppUtil.getSizedImageUrl(activity, row.getString("imageUrl"), 120), holder.cartIcon, 120, 120, null, 0);
        holder.contentLayout = new LinearLayout(activity);
        holder.contentLayout.setOrientation(VERTICAL);
        holder.rootLayout.addView(holder.contentLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        holder.contentLayout.addView(holder.titleText = text(row.getString("title")));
        holder.contentLayout.addView(holder.priceText = text(row.getString("price")));
        // Quantity is shown as an x before the count, for example x3.
        holder.contentLayout.addView(holder.countText = text("x" + row.getInt("count")));
        holder.contentLayout.addView(holder.subtotalText = text(row.getString("subtotal")));
        holder.contentLayout.addView(holder.stockText = text(row.getString("stock")));
        holder.contentLayout.addView(holder.discountText = text(row.getString("discount")));
        // The remove label comes after the weighted content column, so it sits at the row's right
        // end.
        holder.rootLayout.addView(holder.removeText = text(getResources().getString(R.string.remove)));
        holder.removeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                load("/weshop/cart/WsCartEdit.json?op=remove" + cartId);
            }
        });
        return holder;
    }

    private TextView text(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        return view;
    }
}
