package cn.ralrotra.client3779080;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.EndTimePreferenceListener;
import unnamed.IntervalChangeListener;
import unnamed.NotificationPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/** The local message settings: notifications, vibration, check interval and the hours they may come. */
public class LocalSettingsActivity extends PreferenceActivity {
    public String[] intervalValues;
    public CharSequence[] intervalLabels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.local_settings);
        intervalValues = getResources().getStringArray(R.array.interval_values);
        intervalLabels = getResources().getTextArray(R.array.interval_labels);
        CheckBoxPreference notification = (CheckBoxPreference) findPreference("bgnotification");
        notification.setOnPreferenceChangeListener(new NotificationPreferenceListener(this, notification));
        notification.setSummary(notification.isChecked() ? R.string.update_msg_status_on : R.string.update_msg_status_off);
        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
        vibrate.setSummary(vibrate.isChecked() ? R.string.update_msg_status_on : R.string.update_msg_status_off);
        ListPreference interval = (ListPreference) findPreference("interval");
        interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));
        interval.setSummary(interval.getEntry());
        ListPreference start = (ListPreference) findPreference("starttime");
        start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
        start.setSummary(start.getValue() + getString(R.string.time));
        ListPreference end = (ListPreference) findPreference("endtime");
        end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
        end.setSummary(end.getValue() + getString(R.string.time));
    }
}
