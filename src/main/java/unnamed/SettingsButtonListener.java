/*
 * Click listener that starts LocalSettingsActivity from the activity held by its ActivityHolder
 * host.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3779080.LocalSettingsActivity;

final class SettingsButtonListener implements View.OnClickListener {
	private ActivityHolder host;

	SettingsButtonListener(ActivityHolder host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(host.activity, LocalSettingsActivity.class);
		host.activity.startActivity(intent);
	}

}
