package unnamed;

import android.content.DialogInterface;

/** Closes the dialog of a page's alert(). */
final class AlertCloseListener implements DialogInterface.OnClickListener {
    AlertCloseListener(AlertWebChromeClient client) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
