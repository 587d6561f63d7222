/*
 * Offers a newer version with an alert on the option list activity reached through the check's
 * holder. Confirming sends a VIEW intent for the given download address; cancel only closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3779080.OptionListActivity;
import cn.ralrotra.client3779080.R;

/** Offers the newer version; confirming opens its download address. */
final class UpdateSuccessTask implements Runnable {
    private final UpdateCheckRunnable check;
    private final String message;
    private final String url;

    UpdateSuccessTask(UpdateCheckRunnable check, String message, String url) {
        this.check = check;
        this.message = message;
        this.url = url;
    }

    @Override
    public final void run() {
        // The final local lets the anonymous listener reach the activity when the button is
        // pressed, long after run has returned.
        final OptionListActivity activity = check.holder.host.activity;
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.option_upgrade).setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The address is passed through Uri.parse unchecked, and if no installed
                        // app handles the VIEW intent, startActivity throws
                        // ActivityNotFoundException.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }
}
