/*
 * Logs the exception text and shows the generic network error on the activity reached through the
 * task's parent chain.
 */
package unnamed;

import cn.ralrotra.client3779080.R;

/** Shows that the login request itself failed. */
final class LoginErrorTask implements Runnable {
    private final LoginRequestTask task;
    private final Exception error;

    LoginErrorTask(LoginRequestTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        AppUtil.log("LoginErrorTask", String.valueOf(error));
        // A null status is passed, so only the fixed message is shown and the exception itself
        // stays in the log.
        ActionDispatcher.showError(task.parent.parent.activity, task.parent.parent.activity.getString(R.string.network_error), null);
    }
}
