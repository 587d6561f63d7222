/*
 * Dialog button that only dismisses the dialog it belongs to; no download is started or recorded.
 */
package unnamed;

import android.content.DialogInterface;

/** Drops a download. */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
    public DownloadCancelListener(Object listener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
