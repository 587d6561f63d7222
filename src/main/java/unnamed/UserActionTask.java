package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.ralrotra.client3779080.component.LayoutRelative;

/** Opens another user's page (type 240, "&toUID=N"): the user's home page, loaded by LoadHomePageTask. */
public final class UserActionTask {
    private final LoadHomePageTask task;

    public UserActionTask(Context context, ActionItem item, int mode, ActionGroupOptions innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        task = new LoadHomePageTask(context, item, mode, innerItem, container, layoutParams);
    }

    public void execute() {
        task.execute();
    }
}
