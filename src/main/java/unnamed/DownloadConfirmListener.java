/*
 * Intercepts WebView download requests and asks the user to confirm in a dialog before anything
 * starts.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3779080.main;

public final class DownloadConfirmListener
  implements DownloadListener
{
  final main activity;

  public DownloadConfirmListener(main main)
  {
    super();
    this.activity = main;
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setIcon(2130837672);
    builder.setTitle(2131165224);
    builder.setMessage(2131165373);
    // Only the URL is kept for the start listener. The user agent, content disposition, MIME type
    // and length are ignored.
    builder.setPositiveButton(2131165221, new DownloadStartClickListener(this, url));
    builder.setNegativeButton(2131165222, new DownloadCancelClickListener(this));
    builder.show();
  }
}
