package unnamed;

import android.view.View;

/** The right cell of a shop home row: opens its item. */
final class RightItemClickListener implements View.OnClickListener {
    private ShopHomeAdapter adapter;
    private ListItemData item;

    RightItemClickListener(ShopHomeAdapter adapter, ListItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(adapter.activity, item.action, null);
    }
}
