package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3779080.MyApplication;

/** Hands the confirmed download of the module page to the system, which opens the address. */
final class ModuleDownloadOkListener implements DialogInterface.OnClickListener {
    private final String url;

    ModuleDownloadOkListener(ModuleDownloadListener listener, String url) {
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
