/*
 * Opens the action of one article row through ActionHandler, using the adapter's context and
 * passing null as the third argument.
 */
package unnamed;

import android.view.View;

/** Opens the tapped article's action. */
final class ArticleClickListener implements View.OnClickListener {
    private final ArticleAdapter adapter;
    private final ModuleItem item;

    ArticleClickListener(ArticleAdapter adapter, ModuleItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ActionHandler.open(adapter.context, item.action, null);
    }
}
