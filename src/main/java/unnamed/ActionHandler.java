/*
 * Forwards each call: open and handle both pass the same arguments to ActionLauncher.open, and
 * showMessage goes to ActionDispatcher.showError, which shows the message on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/** The action router under another name. */
public final class ActionHandler {
    public static void open(Context context, ActionItem item, ActionGroupOptions options) {
        ActionLauncher.open(context, item, options);
    }

    public static void handle(Context context, ActionItem item, ActionGroupOptions options) {
        ActionLauncher.open(context, item, options);
    }

    public static void showMessage(Activity activity, String message, ActionData status) {
        ActionDispatcher.showError(activity, message, status);
    }
}
