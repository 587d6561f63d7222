/*
 * Prepared callback for the media activity's player: it swaps the loading view for the time text,
 * sets the title text, starts playback and then starts the progress updates through
 * ProgressScheduler.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client3779080.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerActivity activity;

    public MediaPreparedListener(MediaPlayerActivity mediaPlayerActivity) {
        this.activity = mediaPlayerActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Loading view goes GONE and the time text VISIBLE only once the media is ready.
        MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeText(this.activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleText(this.activity).setText("film");
        mediaPlayer.start();
        // The first run comes one second after start and repeats every second on the activity's
        // scheduler.
        MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressScheduler(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
