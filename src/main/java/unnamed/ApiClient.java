package unnamed;

import android.app.Activity;

/** The app's own logging and visit sessions (used when the analytics setting is "2"). */
public final class ApiClient {
    public static void log(String tag, String message) {
        AppUtil.log(tag, message);
    }

    public static void startSession(Activity activity) {
        AppUtil.log("ApiClient", "session start: " + activity.getClass().getSimpleName());
    }

    public static void endSession(Activity activity) {
        AppUtil.log("ApiClient", "session end: " + activity.getClass().getSimpleName());
    }
}
