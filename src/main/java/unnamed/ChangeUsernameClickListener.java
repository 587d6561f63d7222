/*
 * Changes the username on a new thread for each tap. It sends the new name in the query and the
 * password in the POST body, then stores the name locally only if the server accepts it. The
 * resulting message is shown as a toast posted to the activity's handler.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.ralrotra.client3779080.ChangeUsernameActivity;
import cn.ralrotra.client3779080.R;

/** Sends the new username with the password, in the form of the other passport calls, and shows the answer. */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
    private final ChangeUsernameActivity activity;
    private final EditText newUsernameField;
    private final EditText passwordField;

    ChangeUsernameClickListener(ChangeUsernameLayout parent, ChangeUsernameActivity activity, EditText newUsernameField, EditText passwordField) {
        this.activity = activity;
        this.newUsernameField = newUsernameField;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(View v) {
        // Every tap starts its own thread, so repeated taps send repeated requests.
        new Thread(this).start();
    }

    @Override
    public final void run() {
        String message;
        try {
            // The trimmed value is used both in the request and in the saved preference, so the
            // two always match.
            String username = newUsernameField.getText().toString().trim();
            String url = ServerConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + ServerConfig.extension
                    + "?NewUserName=" + ServerConfig.encode(username) + ServerConfig.getAuthParams(activity);
            // The password travels in the request body, not in the address.
            ApiResponse response = new ApiResponse(HttpClient.post(activity, url, "PassWord="
                    + ServerConfig.encode(passwordField.getText().toString())).toString());
            message = response.status.message;
            // The stored username changes only on success; a refused change leaves the old name
            // and just shows the server's message.
            if (response.status.success)
                activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", username).commit();
        } catch (Exception e) {
            // Any failure, whether in the network call or in parsing, ends up here and shows the
            // generic network error.
            message = activity.getString(R.string.network_error);
        }
        // Copied into a final local so the anonymous Runnable can capture it; the toast is posted
        // to the handler rather than shown from this worker thread.
        final String shown = message;
        ChangeUsernameActivity.getHandler(activity).post(new Runnable() {
            public void run() {
                Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
