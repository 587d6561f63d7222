/*
 * Runnable that clears the application's exit-pending flag by calling MyApplication.setExitPending
 * with false on the application it was built with.
 */
package unnamed;

import cn.ralrotra.client3779080.MyApplication;

public final class AppResetRunnable implements Runnable {
    private MyApplication app;

    public AppResetRunnable(MyApplication myApplication) {
        this.app = myApplication;
    }

    @Override
    public final void run() {
        MyApplication.setExitPending(this.app, false);
    }
}
