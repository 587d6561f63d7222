package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** Drops a WebView download. */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
    DownloadCancelListener(DownloadListener listener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
