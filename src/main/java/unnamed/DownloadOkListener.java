package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.ralrotra.client3779080.MyApplication;

/** Hands a confirmed WebView download to the system, which opens the address. */
final class DownloadOkListener implements DialogInterface.OnClickListener {
    private String url;

    DownloadOkListener(DownloadListener listener, String url) {
        this.url = url;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
