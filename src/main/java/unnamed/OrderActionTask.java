package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.component.LayoutRelative;

/**
 * Opens an order screen (the orders and the cart) once the running work is done: mode 0 starts it, mode 1 starts
 * it for a result (request 60234). The screen loads its own data.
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
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("ActionItem", actionItem);
        intent.putExtra("InnerItem", innerItem);
        if (mode == 1)
            ((Activity) context).startActivityForResult(intent, 60234);
        else
            context.startActivity(intent);
    }
}
