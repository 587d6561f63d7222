/*
 * Reports a failed update check with an info alert on the activity reached through the check's
 * holder. The alert's text is the exception's message, and its only button just closes it.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3779080.R;

/** Shows why the update check could not be made. */
final class UpdateErrorTask implements Runnable {
    private final UpdateCheckRunnable check;
    private final Exception error;

    UpdateErrorTask(UpdateCheckRunnable check, Exception error) {
        this.check = check;
        this.error = error;
    }

    @Override
    public final void run() {
        // It builds and shows a dialog, so it has to run on the UI thread, which is why it is a
        // Runnable rather than called from the checking thread.
        new AlertDialog.Builder(check.holder.host.activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title_info)
                .setMessage(error.getMessage()).setPositiveButton(R.string.confirm, null).show();
    }
}
