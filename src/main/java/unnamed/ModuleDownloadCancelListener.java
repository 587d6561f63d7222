package unnamed;

import android.content.DialogInterface;

/** Drops the download of the module page. */
final class ModuleDownloadCancelListener implements DialogInterface.OnClickListener {
    ModuleDownloadCancelListener(ModuleDownloadListener listener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
