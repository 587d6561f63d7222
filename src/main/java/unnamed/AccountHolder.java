package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import cn.ralrotra.client3779080.R;

/** The account row of the option list: shows the current username; its button opens the account menu. */
final class AccountHolder {
    final ActivityHolder host;

    AccountHolder(ActivityHolder host) {
        this.host = host;
    }

    void show() {
        new AlertDialog.Builder(host.activity).setIcon(R.drawable.icon).setTitle(R.string.accountseting)
                .setMessage(host.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""))
                .setPositiveButton(R.string.accountseting, new ManageAccountClickListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
