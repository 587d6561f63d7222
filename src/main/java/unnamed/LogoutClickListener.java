/*
 * Confirm button of the logout dialog: it shows the activity's progress dialog, then runs
 * LogoutRunnable on a new thread so the request stays off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.OptionListActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener {
	final LogoutDialogHolder host;

	LogoutClickListener(LogoutDialogHolder host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(host.host.activity).show();
		new Thread(new LogoutRunnable(this)).start();
	}
}
