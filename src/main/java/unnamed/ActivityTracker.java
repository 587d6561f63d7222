package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/** The screens opened from notifications; clear() closes them all. */
public final class ActivityTracker {
    private final ArrayList<Activity> activities = new ArrayList<Activity>();

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void clear() {
        for (Activity activity : activities)
            activity.finish();
        activities.clear();
    }
}
