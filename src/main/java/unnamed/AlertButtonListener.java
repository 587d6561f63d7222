/*
 * A dialog button handler that dismisses its dialog; the chrome client argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert. */
final class AlertButtonListener implements DialogInterface.OnClickListener {
    AlertButtonListener(FileChooserChromeClient client) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
