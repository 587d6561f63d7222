/*
 * Click listener that switches the media activity's player between playing and paused and changes
 * the play button's image to match.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.MediaPlayerActivity;

public final class PlayPauseListener implements View.OnClickListener {
    private MediaPlayerActivity activity;

    public PlayPauseListener(MediaPlayerActivity mediaPlayerActivity) {
        this.activity = mediaPlayerActivity;
    }

    /**
     * 状态转换
     */
    @Override
    public final void onClick(View view) {
        // When playing, one image is set and playback pauses; otherwise the other image is set and
        // start resumes or begins playback.
        if (MediaPlayerActivity.getMediaPlayer(this.activity).isPlaying()) {
            MediaPlayerActivity.getPlayButton(this.activity).setImageResource(2130837974);
            MediaPlayerActivity.getMediaPlayer(this.activity).pause();
            return;
        }
        MediaPlayerActivity.getPlayButton(this.activity).setImageResource(2130837973);
        MediaPlayerActivity.getMediaPlayer(this.activity).start();
    }
}
