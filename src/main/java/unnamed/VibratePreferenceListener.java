/*
 * Handles a change to the vibrate checkbox: the summary switches between the on and off status
 * strings according to the new state. newValue must be a non-null Boolean, or the cast and
 * unboxing throw.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3779080.LocalSettingsActivity;
import cn.ralrotra.client3779080.R;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public VibratePreferenceListener(LocalSettingsActivity activity,
			CheckBoxPreference checkBoxPreference) {
		this.activity = activity;
		preference = checkBoxPreference;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		// 修改振动选项的简介
		this.preference.setSummary(((Boolean) newValue) ? activity
				.getString(R.string.update_msg_status_on) : activity
				.getString(R.string.update_msg_status_off));
		SharedPreferences option = activity.getSharedPreferences("cn.ralrotra.client3779080_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor optionEdit = option.edit();
		optionEdit.putBoolean("vibrate", (Boolean) newValue);
		// Returning true lets the CheckBoxPreference accept the change and update its checked
		// state.
		return true;
	}
}
