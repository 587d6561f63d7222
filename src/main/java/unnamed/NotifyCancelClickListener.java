package unnamed;

import android.content.DialogInterface;

/** Closes the notification; it is shown again at the next check. */
final class NotifyCancelClickListener implements DialogInterface.OnClickListener {
    NotifyCancelClickListener(NotifyDialogRunnable notifyTask) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
