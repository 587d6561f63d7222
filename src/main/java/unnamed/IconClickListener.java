/*
 * Click listener for the banner icon. When the load task has items, it dispatches the first one
 * through ActionDispatcher, removes the activity's banner fade callback from its handler and hides
 * the banner at once. With an empty list, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
    private IconLoadTask task;

    IconClickListener(IconLoadTask iconLoadTask) {
        this.task = iconLoadTask;
    }

    @Override
    public final void onClick(View view) {
        if (this.task.items.size() > 0) {
            ActionDispatcher.dispatch(this.task.activity, (ActionItem) this.task.items.get(0), null);
            this.task.activity.handler.removeCallbacks(HtmlModeActivity.getBannerFadeTask(this.task.activity));
            HtmlModeActivity.getBannerLayout(this.task.activity).setVisibility(View.GONE);
        }
    }
}
