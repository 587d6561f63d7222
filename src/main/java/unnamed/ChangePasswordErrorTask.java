/*
 * Reports a failed password change by logging the exception text and showing a short network error
 * toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.R;

/** Shows that the password change request failed. */
final class ChangePasswordErrorTask implements Runnable {
    private final ChangePasswordRequestTask task;
    private final Exception error;

    ChangePasswordErrorTask(ChangePasswordRequestTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        // The user sees only the fixed network error string; the exception itself goes only to the
        // log.
        AppUtil.log("ChangePasswordErrorTask", String.valueOf(error));
        Toast.makeText(task.parent.parent.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
