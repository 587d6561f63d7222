/*
 * Adds a text view showing a loading message, then fetches the user info on a worker thread and
 * hands the resulting text back to the UI thread to replace the message.
 */
package cn.ralrotra.client3779080;

import android.os.Bundle;
import android.widget.TextView;

import unnamed.AppUtil;
import unnamed.UserInfoResult;

/** Shows the logged-in user's info from the server. */
public class UserInfoActivity extends BaseActivity {
    private TextView infoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderTitle(getString(R.string.shows_user_info), null);
        infoText = new TextView(this);
        infoText.setPadding(32, 32, 32, 32);
        infoText.setText(R.string.loading);
        contentLayout.addView(infoText);
        new Thread(new Runnable() {
            public void run() {
                String text;
                try {
                    UserInfoResult result = AppUtil.loadUserInfo(UserInfoActivity.this);
                    // On success shows the username line with the level on the line below;
                    // otherwise shows the server's status message.
                    text = result.status.success ? getString(R.string.username) + ": " + result.member.userName + "\n"
                            + result.member.level : result.status.message;
                } catch (Exception e) {
                    // Any exception from the load or from reading the result ends as the network
                    // error text.
                    text = getString(R.string.network_error);
                }
                final String shown = text;
                // Views may only be changed on the UI thread, so the text is posted back there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        infoText.setText(shown);
                    }
                });
            }
        }).start();
    }
}
