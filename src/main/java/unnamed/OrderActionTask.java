package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3779080.component.LayoutRelative;

/**
 * Opens the user's orders (type 250, all of them) once the running work is done: ActionTask loads them, then mode 0
 * starts the screen, mode 1 starts it for a result (request 60234).
 */
public final class OrderActionTask extends AsyncTask {
    private Context context;
    private ActionItem actionItem;
    private int mode;
    private ActionGroupOptions innerItem;

    public OrderActionTask(Context context, ActionItem action, int mode, ActionGroupOptions innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = action;
        this.mode = mode;
        this.innerItem = innerItem;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        actionItem.actionParam = "FilterType=0";
        new ActionTask(context, actionItem, mode, innerItem, null, null).execute();
    }
}
