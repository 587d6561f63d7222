/*
 * Seeks the media player when the user drags the seek bar, scaling bar progress to the track's
 * duration.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client3779080.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private MediaPlayerActivity activity;

	public MediaSeekBarListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Changes made by code are ignored, so only user drags trigger a seek.
		if (fromUser) {
			// The 1.0 forces floating-point division. With max 100, progress 25 and a 200000 ms
			// track it seeks to 50000 ms, where integer division would give 0.
			MediaPlayerActivity.getMediaPlayer(activity).seekTo(
					(int) (progress * 1.0 / seekBar.getMax() * MediaPlayerActivity.getMediaPlayer(activity).getDuration()));
			seekBar.setProgress(progress);
		}

	}
}
