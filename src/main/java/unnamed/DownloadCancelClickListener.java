/*
 * Cancel button of the download confirmation: it closes the dialog and nothing else, so no
 * download starts.
 */
package unnamed;

import android.content.DialogInterface;

/** Drops the download. */
final class DownloadCancelClickListener implements DialogInterface.OnClickListener {
    DownloadCancelClickListener(DownloadConfirmListener listener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
