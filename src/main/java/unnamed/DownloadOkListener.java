package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3779080.MyApplication;

/** A confirmed download: the address goes to the system, which downloads or opens it. */
public final class DownloadOkListener implements DialogInterface.OnClickListener {
    private String url;

    public DownloadOkListener(Object listener, String url) {
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
