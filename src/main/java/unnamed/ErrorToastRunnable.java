package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.R;

/** A load that failed with an exception: the network error toast. */
public final class ErrorToastRunnable implements Runnable {
    private LoadContentRunnable task;
    private Exception error;

    public ErrorToastRunnable(LoadContentRunnable task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        AppUtil.log("content: " + error);
        Toast.makeText(task.view.context, R.string.network_error, Toast.LENGTH_LONG).show();
    }
}
