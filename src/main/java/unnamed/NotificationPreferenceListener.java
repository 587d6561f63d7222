/*
 * Turns background notification on or off. Depending on the isSocketPush string, it starts or
 * stops CheckNewService for http or TuisongService for socket, then updates the summary and
 * commits the bgnotification flag. The flag and summary change for any isSocketPush value, and a
 * value other than http or socket touches no service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3779080.CheckNewService;
import cn.ralrotra.client3779080.LocalSettingsActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.push.TuisongService;

public final class NotificationPreferenceListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public NotificationPreferenceListener(LocalSettingsActivity activity,
			CheckBoxPreference checkBoxPreference) {
		this.activity = activity;
		preference = checkBoxPreference;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		SharedPreferences option = activity.getSharedPreferences(
				"cn.ralrotra.client3779080_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor optionEdit = option.edit();
		// newValue is the checkbox's new state as a Boolean, and a null value would throw on
		// unboxing.
		if ((Boolean) newValue) {
			// 开启后台通知时，如果配置的推送类型为http，则启动后台检测消息的服务
			if (activity.getString(R.string.isSocketPush).equals("http"))
				activity.startService(new Intent(activity,
						CheckNewService.class));
			// 开启后台通知时，如果配置的推送类型为socket，则启动后台socket推送消息的服务
			if (activity.getString(R.string.isSocketPush).equals("socket")) {
				activity.startService(new Intent(activity,
						TuisongService.class));
			}
			this.preference.setSummary(activity
					.getString(R.string.update_msg_status_on));
			// 修改偏好设置存储
			optionEdit.putBoolean("bgnotification", true);
			optionEdit.commit();
		} else {
			// 关闭后台通知时，如果配置的推送类型为http，则关闭后台检测消息的服务
			if (activity.getString(R.string.isSocketPush).equals("http"))
				activity.stopService(new Intent(activity,
						CheckNewService.class));
			// 关闭后台通知时，如果配置的推送类型为socket，则关闭后台推送消息的服务
			if (activity.getString(R.string.isSocketPush).equals("socket")) {
				activity.stopService(new Intent(activity,
						TuisongService.class));
			}
			this.preference.setSummary(activity
					.getString(R.string.update_msg_status_off));
			// 修改偏好设置存储
			optionEdit.putBoolean("bgnotification", false);
			optionEdit.commit();
		}
		// Returning true lets the CheckBoxPreference accept the change and update its checked
		// state too.
		return true;
	}
}
