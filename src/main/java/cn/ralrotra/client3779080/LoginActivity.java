package cn.ralrotra.client3779080;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/** Logs in with a username and password; the handler is bound to the thread that builds it. */
public class LoginActivity extends BaseActivity {
    private final Handler handler = new Handler();

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.addView(new LoginLayout(this, this));
    }
}
