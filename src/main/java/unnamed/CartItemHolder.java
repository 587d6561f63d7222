package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.view.WeShopCartView;

/**
 * View holder for one cart row. Fields are public for direct assignment, and the
 * constructor argument is not stored.
 */
public final class CartItemHolder {
    public ImageView cartIcon;
    public LinearLayout rootLayout;
    public LinearLayout contentLayout;
    public ImageView checkIcon;
    public TextView titleText;
    public TextView priceText;
    public TextView countText;
    public TextView subtotalText;
    public TextView stockText;
    public TextView discountText;
    public TextView removeText;

    public CartItemHolder(WeShopCartView view) {
    }
}
