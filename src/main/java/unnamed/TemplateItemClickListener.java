package unnamed;

import android.view.View;

/** Opens the action of a template-26 grid cell. */
final class TemplateItemClickListener implements View.OnClickListener {
    private final ItemListAdapter2 adapter;
    private final ActionItem item;

    TemplateItemClickListener(ItemListAdapter2 adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ActionLauncher.open(adapter.activity, item, null);
    }
}
