/*
 * Shows the server's message for a password change as a short toast in the activity reached
 * through the request task's parents.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer to the password change. */
final class ChangePasswordResultTask implements Runnable {
    private final ChangePasswordRequestTask task;
    private final String message;

    ChangePasswordResultTask(ChangePasswordRequestTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(task.parent.parent.activity, message, Toast.LENGTH_SHORT).show();
    }
}
