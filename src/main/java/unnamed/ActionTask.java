/*
 * The constructor shows a loading dialog at once, and doInBackground fetches the orders for
 * actionParam. onPostExecute closes the dialog, then either shows an error or opens BaseActivity
 * with the item, the loaded list and the group options as extras.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.LayoutRelative;

/**
 * Loads the order list of the item's filter (type 232, "FilterType=N"), then opens it: mode 0
 * starts the screen, 1 starts it for a result with request code 60234.
 */
public final class ActionTask extends AsyncTask {
    private final Context context;
    private final ActionItem actionItem;
    private final int mode;
    private final ActionGroupOptions innerItem;
    private final ProgressDialog progressDialog;

    public ActionTask(Context context, ActionItem action, int mode, ActionGroupOptions innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = action;
        this.mode = mode;
        this.innerItem = innerItem;
        progressDialog = LoadingDialog.create(context);
        // The dialog is shown during construction, so the task must be built on the UI thread.
        progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            return AppUtil.loadOrders(context, actionItem.actionParam);
        } catch (Exception e) {
            e.printStackTrace();
            // null marks a failed fetch; onPostExecute turns it into the network error message.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        progressDialog.dismiss();
        OrderListResult list = (OrderListResult) result;
        if (list == null) {
            // Both error branches cast context, so they need it to be an Activity.
            ActionDispatcher.showError((Activity) context, context.getString(R.string.network_error), null);
        } else if (!list.status.success) {
            ActionDispatcher.showError((Activity) context, list.status.message, list.status);
        } else {
            Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", actionItem)
                    .putExtra("OrderList", list).putExtra("InnerItem", innerItem);
            // 60234 is the value of ActionLauncher.REQUEST_CODE.
            if (mode == 1)
                ((Activity) context).startActivityForResult(intent, 60234);
            else
                context.startActivity(intent);
        }
    }
}
