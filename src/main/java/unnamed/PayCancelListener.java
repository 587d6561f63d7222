/*
 * Dialog button handler that only dismisses the dialog, so nothing is installed.
 */
package unnamed;

import android.content.DialogInterface;

/** Leaves the plugin uninstalled. */
final class PayCancelListener implements DialogInterface.OnClickListener {
    PayCancelListener(PayTask task) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
