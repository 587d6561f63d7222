package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.ralrotra.client3779080.component.LayoutRelative;

/** Opens the orders and cart screens the way ActionTask opens its screens. */
public final class OrderActionTask extends ActionTask {
    public OrderActionTask(Context context, ActionItem action, int mode, ActionGroupOptions innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        super(context, action, mode, innerItem, container, layoutParams);
    }
}
