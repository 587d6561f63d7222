/*
 * Tracks activities through lifecycle callbacks. Each created activity is listed once, the resumed
 * one becomes MyApplication.currentActivity, and a destroyed one leaves both. onBack finishes the
 * newest listed activity; clear finishes all of them.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

import cn.ralrotra.client3779080.MyApplication;

/** Keeps the app's open screens, newest last, and the one in front as MyApplication.currentActivity. */
public final class AppTracker implements Application.ActivityLifecycleCallbacks {
    private final ArrayList<Activity> activities = new ArrayList<Activity>();

    public void register(Activity activity) {
        // register is public, so this check stops an activity already added by onActivityCreated
        // from going in twice.
        if (!activities.contains(activity))
            activities.add(activity);
    }

    /** Back with nothing left to go back to: the newest screen closes. */
    public void onBack() {
        if (!activities.isEmpty())
            activities.remove(activities.size() - 1).finish();
    }

    public void clear() {
        // A copy is iterated, so the loop does not depend on the live list while the activities
        // finish.
        for (Activity activity : new ArrayList<Activity>(activities))
            activity.finish();
        activities.clear();
    }

    public void onActivityCreated(Activity activity, Bundle state) {
        register(activity);
    }

    public void onActivityResumed(Activity activity) {
        MyApplication.currentActivity = activity;
    }

    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        // This is cleared only when the destroyed activity is still the current one, so a newer
        // resumed activity stays current.
        if (MyApplication.currentActivity == activity)
            MyApplication.currentActivity = null;
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }
}
