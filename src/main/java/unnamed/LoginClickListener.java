/*
 * Login button handler: trims both fields, and only when neither is blank starts a background
 * LoginRequestTask with the trimmed values.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3779080.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
	final LoginLayout parent;
	private EditText usernameField;
	private EditText passwordField;

	LoginClickListener(LoginLayout parent, LoginActivity activity,
			EditText username, EditText password) {
		this.parent = parent;
		usernameField = username;
		passwordField = password;
	}

	@Override
	public final void onClick(View v) {
		String username = usernameField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		// A name or password that is blank after trimming returns silently, showing no message and
		// sending no request.
		if (username == null || password == null || username.equals("")
				|| password.equals("")) {
			return;
		}
		new Thread(new LoginRequestTask(this, username, password)).start();
	}
}
