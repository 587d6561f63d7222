/*
 * Submit handler for the change-password form. It keeps both fields so ChangePasswordRequestTask
 * can read them later, and sends the request off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3779080.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordLayout parent;
    final EditText oldPasswordField;
    final EditText newPasswordField;

    ChangePasswordClickListener(ChangePasswordLayout parent, ChangePasswordActivity activity, EditText oldPasswordField, EditText newPasswordField) {
        this.parent = parent;
        this.oldPasswordField = oldPasswordField;
        this.newPasswordField = newPasswordField;
    }

    @Override
    public final void onClick(View v) {
        // Each tap starts a separate thread that runs a new request task.
        new Thread(new ChangePasswordRequestTask(this)).start();
    }
}
