package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own stored values, such as the last notification seen. */
public final class AppSettings {
    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public String get(String key) {
        return preferences.getString(key, "");
    }
}
