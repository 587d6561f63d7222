/*
 * Runs a password change on a worker thread: reads both fields, POSTs them to the passport
 * UserPswEdit endpoint with the auth query string, and parses the reply as an ApiResponse. Once
 * the reply parses, its message is posted to the activity's handler. On success the saved password
 * in the login preferences is blanked and the activity finishes. Any exception, from the network
 * or from parsing, is posted as a ChangePasswordErrorTask instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3779080.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRequestTask implements Runnable {
    final ChangePasswordClickListener parent;

    ChangePasswordRequestTask(ChangePasswordClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            String oldPassword = parent.oldPasswordField.getText()
                    .toString();
            String newPassword = parent.newPasswordField.getText()
                    .toString();
            ChangePasswordActivity activity = parent.parent.activity;
            String url = ServerConfig.getServerUrl(activity, "")
                    + "/passport/UserPswEdit."
                    + ServerConfig.extension + "?" + ServerConfig.getAuthParams(activity);
            // The passwords travel in the request body, not in the address.
            String data = HttpClient.post(activity, url, "OldPassWord="
                    + URLEncoder.encode(oldPassword) + "&NewPassWord="
                    + URLEncoder.encode(newPassword)).toString();
            ApiResponse mResponse = new ApiResponse(data);
            String responseMessage = mResponse.status.message;
            // Posting through the handler hands the message to the UI thread, because this code
            // runs on the thread that ChangePasswordClickListener started.
            ChangePasswordActivity.getHandler(parent.parent.activity)
                    .post(new ChangePasswordResultTask(this, responseMessage));
            if (mResponse.status.success) {
                SharedPreferences userInfo = parent.parent.activity
                        .getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = userInfo.edit();
                // Blanking rather than removing keeps the key in place, with an empty value.
                editor.putString("password", "");
                editor.commit();
                parent.parent.activity.finish();
            }
        } catch (Exception e) {
            ChangePasswordActivity.getHandler(parent.parent.activity).post(
                    new ChangePasswordErrorTask(this, e));
        }
    }
}
