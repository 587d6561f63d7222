/*
 * Click listener that asks the activity to select the item index fixed at construction, passing
 * true as the second argument on every tap.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.BaseActivity;

public final class ActivityIndexClickListener implements View.OnClickListener {
	private BaseActivity activity;
	private int index;

	public ActivityIndexClickListener(BaseActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		activity.selectItem(index, true);
	}
}
