/*
 * Repeating task scheduled by MediaPreparedListener. It does no UI work itself; each run posts a
 * ProgressUpdater to the media activity's handler.
 */
package unnamed;

import cn.ralrotra.client3779080.MediaPlayerActivity;

final class ProgressScheduler implements Runnable {
    final MediaPreparedListener preparedListener;

    ProgressScheduler(MediaPreparedListener mediaPreparedListener) {
        this.preparedListener = mediaPreparedListener;
    }

    @Override
    public final void run() {
        MediaPlayerActivity.getHandler(this.preparedListener.activity).post(new ProgressUpdater(this));
    }
}
