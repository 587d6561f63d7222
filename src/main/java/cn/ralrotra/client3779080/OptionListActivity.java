/*
 * Sets up the option list screen from its layout and two intent flags, and creates a loading
 * dialog that it never shows itself; other code reaches that dialog through the static getter.
 */
package cn.ralrotra.client3779080;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import unnamed.ActivityHolder;
import unnamed.LoadingDialog;

/** The option list opened from the home grid's last cell: update check and logout. */
public class OptionListActivity extends Activity {
    public Handler handler = new Handler();
    public boolean userInfoFlag;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option_list);
        // False when the intent has no isFromUserInfo extra.
        userInfoFlag = getIntent().getBooleanExtra("isFromUserInfo", false);
        progressDialog = LoadingDialog.create(this);
        // With HideAccount set, the logout row is removed from the layout; without the extra it
        // stays.
        if (getIntent().getBooleanExtra("HideAccount", false))
            findViewById(R.id.option_logout).setVisibility(View.GONE);
        new ActivityHolder(this).bind(findViewById(android.R.id.content));
    }

    public static ProgressDialog getProgressDialog(OptionListActivity activity) {
        return activity.progressDialog;
    }
}
