/*
 * UI-thread end of a successful logout. It clears the in-memory login flag and the stored login
 * string, returns result code 10099 with the isFromUserInfo flag, toasts success and finishes the
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3779080.MyApplication;
import cn.ralrotra.client3779080.OptionListActivity;
import cn.ralrotra.client3779080.R;

final class LogoutSuccessRunnable implements Runnable {
	private LogoutRunnable host;

	LogoutSuccessRunnable(LogoutRunnable host) {
		this.host = host;
	}

	@Override
	public final void run() {
		MyApplication.isLoggedIn = false;
		// The server drops the login at logout, so the stored one is not used at the next start.
		host.host.host.host.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().remove("loginstr").commit();
		Intent intent = new Intent();
		// The extra carries the activity's userInfoFlag back to whoever receives result code
		// 10099.
		intent.putExtra("isFromUserInfo", host.host.host.host.activity.userInfoFlag);
		host.host.host.host.activity.setResult(10099, intent);
		Toast.makeText(host.host.host.host.activity,
				host.host.host.host.activity.getString(R.string.logout_successfully), Toast.LENGTH_SHORT).show();
		host.host.host.host.activity.finish();
		OptionListActivity.getProgressDialog(host.host.host.host.activity).dismiss();
	}

}
