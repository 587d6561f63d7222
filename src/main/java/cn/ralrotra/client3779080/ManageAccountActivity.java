package cn.ralrotra.client3779080;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/** The account menu: change username or password, log in, user info. */
public class ManageAccountActivity extends BaseActivity {
    public ListView accountList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.addView(new ManageAccountLayout(this, this));
    }
}
