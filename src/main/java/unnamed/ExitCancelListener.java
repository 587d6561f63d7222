/*
 * Negative button of the exit prompt: it closes the dialog and leaves the app running.
 */
package unnamed;

import android.content.DialogInterface;

/** Stays in the app. */
final class ExitCancelListener implements DialogInterface.OnClickListener {
    ExitCancelListener(HtmlBackTouchListener listener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
