/*
 * Holds the adapter and the cell's item. A click opens the item through ActionLauncher with the
 * adapter's activity and no group options, so no tabs are shown.
 */
package unnamed;

import android.view.View;

/** Opens the action of a home grid cell. */
final class ActionItemClickListener implements View.OnClickListener {
    private final MenuItemListAdapter adapter;
    private final ActionItem item;

    ActionItemClickListener(MenuItemListAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ActionLauncher.open(adapter.activity, item, null);
    }
}
