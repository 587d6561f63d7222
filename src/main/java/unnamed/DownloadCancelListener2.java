package unnamed;

import android.content.DialogInterface;

/** Drops the download of the module page. */
final class DownloadCancelListener2 implements DialogInterface.OnClickListener {
    DownloadCancelListener2(ModuleDownloadListener listener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
