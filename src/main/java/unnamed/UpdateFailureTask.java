package unnamed;

import android.widget.Toast;

/** Tells why there is no update, such as "already the newest version". */
final class UpdateFailureTask implements Runnable {
    private final UpdateCheckRunnable check;
    private final UpdateResponse response;

    UpdateFailureTask(UpdateCheckRunnable check, UpdateResponse response) {
        this.check = check;
        this.response = response;
    }

    @Override
    public final void run() {
        Toast.makeText(check.holder.host.activity, response.status.message, Toast.LENGTH_LONG).show();
    }
}
