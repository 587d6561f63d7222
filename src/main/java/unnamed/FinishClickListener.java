/*
 * Closes the media player screen on click by finishing its activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.MediaPlayerActivity;

public final class FinishClickListener implements View.OnClickListener {
	private MediaPlayerActivity activity;

	public FinishClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
