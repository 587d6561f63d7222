/*
 * Builds the change-password screen: inflates its layout, puts a ChangePasswordClickListener
 * holding both password fields on the submit view, and sets the header title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.ChangePasswordActivity;
import cn.ralrotra.client3779080.R;

public final class ChangePasswordLayout extends RelativeLayout {
    /**
     * The request task reaches the activity only through this field, by way of the click
     * listener's parent, so it must hold the screen's activity.
     */
    final ChangePasswordActivity activity;

    public ChangePasswordLayout(final ChangePasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.changepasswordlayout, this);
        final EditText oldPasswordField = (EditText) findViewById(R.id.oldPasswordFeild);
        final EditText newPasswordField = (EditText) findViewById(R.id.newPasswordFeild);
        ((TextView) findViewById(2131361882)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordField, newPasswordField));
        activity.setHeaderTitle(this.getResources().getString(2131165350), null);
    }
}
