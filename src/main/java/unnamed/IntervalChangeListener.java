/*
 * Handles a change to the check-interval list preference. It shows the matching label as the
 * summary and saves the raw value under "interval" in the app's private preferences. It restarts
 * CheckNewService only when the easemob string resource reads "http".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3779080.CheckNewService;
import cn.ralrotra.client3779080.LocalSettingsActivity;
import cn.ralrotra.client3779080.R;

public final class IntervalChangeListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private ListPreference preference;

	public IntervalChangeListener(LocalSettingsActivity activity,
			ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference p, Object newValue) {
		int index = 0;
		// The loop searches only the first three entries of intervalValues, and the matching index
		// picks the label: a value equal to intervalValues[1] shows intervalLabels[1].
		for (index = 0; index < 3; index++) {
			if (activity.intervalValues[index].equals(newValue)) {
				break;
			}
		}
		preference.setSummary(activity.intervalLabels[index]);

		SharedPreferences preferences = activity.getSharedPreferences(
				"cn.ralrotra.client3779080_preferences", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("interval", (String) newValue); // 存普通字符串数据
		editor.commit(); // 保存刚才存进去的数据

		// Stopping the service before starting it again makes the service restart and pick up the
		// newly saved interval.
		if (activity.getString(R.string.easemob).equals("http")) {
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}
		// Returning true lets the preference keep the new value as well.
		return true;
	}

}
