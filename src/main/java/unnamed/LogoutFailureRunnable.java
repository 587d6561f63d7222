/*
 * UI-thread task that LogoutRunnable posts on an unsuccessful status or an exception; it toasts
 * the logout-failure text and closes the progress dialog.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.OptionListActivity;
import cn.ralrotra.client3779080.R;

final class LogoutFailureRunnable implements Runnable {
	private LogoutRunnable host;

	LogoutFailureRunnable(LogoutRunnable host) {
		this.host = host;
	}

	@Override
	public final void run() {
		Toast.makeText(host.host.host.host.activity,
				host.host.host.host.activity.getString(R.string.logout_failure), Toast.LENGTH_SHORT).show();
		OptionListActivity.getProgressDialog(host.host.host.host.activity).dismiss();
	}

}
