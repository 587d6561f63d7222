/*
 * Forwards every touch on the view to the activity's handleTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3779080.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
	private BaseActivity activity;

	public ActivityTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		activity.handleTouch();
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still run.
		return false;
	}
}
