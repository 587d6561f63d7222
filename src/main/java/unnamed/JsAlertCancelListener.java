/*
 * Dismisses the dialog on any button press; the client passed to the constructor is neither stored
 * nor used.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert. */
public final class JsAlertCancelListener implements DialogInterface.OnClickListener {
    public JsAlertCancelListener(WebChromeUploadClient client) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
