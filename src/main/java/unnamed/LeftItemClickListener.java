package unnamed;

import android.view.View;

/** The left cell of a shop home row: opens its item. */
final class LeftItemClickListener implements View.OnClickListener {
    private ShopHomeAdapter adapter;
    private ListItemData item;

    LeftItemClickListener(ShopHomeAdapter adapter, ListItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(adapter.activity, item.action, null);
    }
}
