package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.MyApplication;

/** Opens the action of a template-26 grid cell; opening the messages cell (item 250) clears its unread count. */
final class TemplateItemClickListener implements View.OnClickListener {
    private final MenuItemListAdapter adapter;
    private final ActionItem item;

    TemplateItemClickListener(MenuItemListAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (item.id == 250) {
            MyApplication.unreadCount = 0;
            adapter.notifyDataSetChanged();
        }
        ActionLauncher.open(adapter.activity, item, null);
    }
}
