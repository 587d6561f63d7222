/*
 * Logs in on a worker thread: POSTs the name and password to the passport UserLogin endpoint and
 * parses a LoginResponse. On success it records the login string in ServerConfig, marks
 * MyApplication as logged in, saves the login string and name, and closes the activity with
 * RESULT_OK. A failed status is posted to the activity's handler as LoginFailedTask, and an
 * exception as LoginErrorTask.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3779080.LoginActivity;
import cn.ralrotra.client3779080.MyApplication;

import java.net.URLEncoder;

final class LoginRequestTask implements Runnable {
	final LoginClickListener parent;
	private String username;
	private String password;

	LoginRequestTask(LoginClickListener parent, String username,
			String password) {
		this.parent = parent;
		this.username = username;
		this.password = password;
	}

	@Override
	public final void run() {
		try {
			LoginActivity context = parent.parent.activity;
			String user = username;
			String pw = password;
			String url = ServerConfig.getServerUrl(context, "") + "/passport/UserLogin."
					+ ServerConfig.extension + "?" + ServerConfig.getAuthParams(context);
			// The name and password travel in the request body, not in the address.
			String data = HttpClient.post(context, url, "u=" + URLEncoder.encode(user) + "&p="
					+ URLEncoder.encode(pw)).toString();
			LoginResponse response = new LoginResponse(data);
			if(response.status.success == true){
				// The static copy serves this process, while the copy saved below in the login
				// preferences outlives it.
				ServerConfig.loginString = response.loginString;
				MyApplication.isLoggedIn = true;
				SharedPreferences userInfo = parent.parent.activity
						.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = userInfo.edit();
				editor.putString("loginstr", response.loginString);
				editor.putString("username", username);
				// The password is stored blank, so only the login string and the name remain on
				// disk.
				editor.putString("password", "");
				editor.commit();
				
				// setResult comes before finish so the calling activity receives RESULT_OK.
				parent.parent.activity.setResult(Activity.RESULT_OK);
				parent.parent.activity.finish();
			}else{
				LoginActivity.getHandler(parent.parent.activity)
				.post(new LoginFailedTask(this, response));
			}
		} catch (Exception e) {
			LoginActivity.getHandler(parent.parent.activity).post(new LoginErrorTask(this, e));
		}
	}
}
