/*
 * Handles a new start time: shows it in the summary followed by the R.string.time text and commits
 * it under starttime in the named preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3779080.LocalSettingsActivity;
import cn.ralrotra.client3779080.R;

public final class StartTimePreferenceListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference preference;

	public StartTimePreferenceListener(LocalSettingsActivity activity,
			ListPreference listPreference) {
		this.activity = activity;
		this.preference = listPreference;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		// ListPreference values are strings, so picking "8" shows "8" plus the time suffix.
		this.preference.setSummary((String) newValue + activity.getString(R.string.time));
		SharedPreferences option = activity.getSharedPreferences(
				"cn.ralrotra.client3779080_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor optionEdit = option.edit();
		optionEdit.putString("starttime", (String) newValue);
		optionEdit.commit();
		// Returning true lets the ListPreference accept the value as well.
		return true;
	}
}
