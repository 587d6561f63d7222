/*
 * Each click calls selectItem on the stored activity with the index fixed at construction and
 * true, the same call ActivityIndexClickListener makes.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.BaseActivity;

public final class ActivityPositionClickListener implements View.OnClickListener {
	private BaseActivity activity;
	private int index;

	public ActivityPositionClickListener(BaseActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		activity.selectItem(index, true);
	}
}
