/*
 * Builds and shows a logout confirmation on the host's activity; only the confirm button acts,
 * through LogoutClickListener, which receives this holder.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3779080.R;

/** Asks before logging out. */
final class LogoutDialogHolder {
    final ActivityHolder host;

    LogoutDialogHolder(ActivityHolder host) {
        this.host = host;
    }

    void show() {
        // A null negative listener means Cancel just closes the dialog.
        new AlertDialog.Builder(host.activity).setIcon(R.drawable.icon).setTitle(R.string.logout)
                .setMessage(R.string.logout_confirm).setPositiveButton(R.string.confirm, new LogoutClickListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
