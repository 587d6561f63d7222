/*
 * bind makes this holder the click listener of the update, logout and account rows and gives the
 * settings row its own listener. onClick picks the job by view id.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.OptionListActivity;
import cn.ralrotra.client3779080.R;

/** Wires the rows of the option list to their jobs. */
public final class ActivityHolder implements View.OnClickListener {
    public final OptionListActivity activity;

    public ActivityHolder(OptionListActivity activity) {
        this.activity = activity;
    }

    public void bind(View root) {
        root.findViewById(R.id.option_update).setOnClickListener(this);
        root.findViewById(R.id.option_logout).setOnClickListener(this);
        root.findViewById(R.id.option_account).setOnClickListener(this);
        root.findViewById(R.id.option_settings).setOnClickListener(new SettingsButtonListener(this));
    }

    @Override
    public void onClick(View view) {
        // The update check runs on a new thread, while logout and account each open a new dialog
        // holder on every click.
        if (view.getId() == R.id.option_update)
            new Thread(new UpdateCheckRunnable(new UpdateTaskHolder(this))).start();
        else if (view.getId() == R.id.option_logout)
            new LogoutDialogHolder(this).show();
        else if (view.getId() == R.id.option_account)
            new AccountHolder(this).show();
    }
}
