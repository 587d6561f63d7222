/*
 * Shows the password change form: onCreate fills BaseActivity's content area with a
 * ChangePasswordLayout. The Handler is made in the constructor, so it is tied to the thread that
 * creates the activity, and it is exposed through the static getHandler.
 */
package cn.ralrotra.client3779080;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

public class ChangePasswordActivity extends BaseActivity {
    private Handler handler;
    
    public ChangePasswordActivity()
    {
        this.handler = new Handler();
    }
    
    public static Handler getHandler(ChangePasswordActivity activity)
    {
        return activity.handler;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(new ChangePasswordLayout(this, this));
    }
}
