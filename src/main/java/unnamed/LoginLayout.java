/*
 * Builds the login screen: inflates its layout, gives the username and password fields to a
 * LoginClickListener on the doLogin view, and sets the header title. LoginRequestTask later
 * reaches the activity through this layout's activity field.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.LoginActivity;
import cn.ralrotra.client3779080.R;

public final class LoginLayout extends RelativeLayout {
	final LoginActivity activity;

	public LoginLayout(final LoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.loginlayout, this);
		final EditText username = (EditText) findViewById(R.id.usernameFeild);
		final EditText password = (EditText) findViewById(2131362063);
		((TextView) findViewById(R.id.doLogin)).setOnClickListener(new LoginClickListener(this, activity, username,
				password));
		activity.setHeaderTitle(this.getResources().getString(2131165356), null);
	}
}
