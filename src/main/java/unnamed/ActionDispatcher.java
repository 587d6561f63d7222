package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import cn.ralrotra.client3779080.R;

/** The action router under another name, and the error message of a failed action. */
public final class ActionDispatcher {
    public static void dispatch(Context context, ActionItem item, ActionGroupOptions options) {
        ActionLauncher.open(context, item, options);
    }

    /** Shows the message in a dialog on the UI thread; callable from any thread. */
    public static void showError(final Activity activity, final String message, ActionData status) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title_info)
                        .setMessage(message).setPositiveButton(R.string.confirm, null).show();
            }
        });
    }
}
