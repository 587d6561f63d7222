/*
 * Confirm button of the download dialog: the stored address goes out as an ACTION_VIEW intent from
 * the confirmation listener's activity, leaving the download to whatever app handles it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Hands the confirmed download to the system, which opens the address. */
final class DownloadStartClickListener implements DialogInterface.OnClickListener {
    private final DownloadConfirmListener listener;
    private final String url;

    DownloadStartClickListener(DownloadConfirmListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // If no installed app can view the address, startActivity throws ActivityNotFoundException
        // here.
        listener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
