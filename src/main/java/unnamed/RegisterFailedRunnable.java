package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.main;

/** Shows why the automatic registration failed; the start goes on without a login. */
final class RegisterFailedRunnable implements Runnable {
    private final RegisterTask task;

    RegisterFailedRunnable(RegisterTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.context, task.result == null ? task.context.getString(R.string.network_error) : task.result.status.message, Toast.LENGTH_LONG).show();
        main.getLatch().countDown();
    }
}
