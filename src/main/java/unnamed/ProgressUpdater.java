/*
 * Runnable posted to the media activity's handler each second. While the player is playing, it
 * refreshes the time text and the progress bar; otherwise it leaves them unchanged.
 */
package unnamed;

import cn.ralrotra.client3779080.MediaPlayerActivity;

final class ProgressUpdater implements Runnable {
    private ProgressScheduler timerTask;

    ProgressUpdater(ProgressScheduler progressScheduler) {
        this.timerTask = progressScheduler;
    }

    @Override
    public final void run() {
        if (MediaPlayerActivity.getMediaPlayer(this.timerTask.preparedListener.activity).isPlaying()) {
            float currentPosition = (float) MediaPlayerActivity.getMediaPlayer(this.timerTask.preparedListener.activity).getCurrentPosition();
            int duration = MediaPlayerActivity.getMediaPlayer(this.timerTask.preparedListener.activity).getDuration();
            MediaPlayerActivity.getTimeText(this.timerTask.preparedListener.activity).setText(MediaPlayerActivity.formatTime((int) currentPosition) + " / " + MediaPlayerActivity.formatTime(duration));
            // Progress is the played fraction scaled to the bar's maximum, e.g. 30000 ms of 120000
            // ms with a maximum of 100 gives 25.
            MediaPlayerActivity.getProgressBar(this.timerTask.preparedListener.activity).setProgress((int) ((currentPosition / ((float) duration)) * ((float) MediaPlayerActivity.getProgressBar(this.timerTask.preparedListener.activity).getMax())));
        }
    }
}
