package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.view.WeShopCartView;

/**
 * View holder for one cart row. Fields are package-private for direct assignment, and the
 * constructor argument is not stored.
 */
public final class CartItemHolder {
    ImageView cartIcon;
    LinearLayout rootLayout;
    LinearLayout contentLayout;
    ImageView checkIcon;
    TextView titleText;
    TextView priceText;
    TextView countText;
    TextView subtotalText;
    TextView stockText;
    TextView discountText;
    TextView removeText;

    CartItemHolder(WeShopCartView view) {
    }
}
