/*
 * Hosts one map view filling the frame and ties it to the owning activity's lifecycle by
 * registering as application-wide activity lifecycle callbacks. Each handled callback first checks
 * that the activity is the one this view was built with, because the application reports events
 * for every activity. Resume and save-state go straight to the map, pause and restore go through
 * helper classes, and destroy unregisters the callbacks.
 */
package cn.ralrotra.client3779080.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.mapapi.MapView;

import cn.ralrotra.client3779080.BaseActivity;
import unnamed.ActionItem;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewRestoreHelper;

/** The map page: a map that pauses, resumes, saves and restores its state with the activity. */
public class CListMapView extends FrameLayout implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so getMapView returns the map of the most recently constructed view.
     */
    private static MapView mapView;
    private final BaseActivity activity;

    public CListMapView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        mapView = new MapView(activity);
        addView(mapView);
        // Registered on the Application, so events for all activities arrive here; hence the
        // identity check in each callback.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public static MapView getMapView() {
        return mapView;
    }

    /**
     * Runs after the activity's onCreate; restore happens only when a saved bundle exists, that
     * is, after the activity was recreated.
     */
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        if (activity == this.activity && savedInstanceState != null)
            new MapViewRestoreHelper(this).restoreMapState(savedInstanceState);
    }

    public void onActivityResumed(Activity activity) {
        if (activity == this.activity)
            mapView.onResume();
    }

    public void onActivityPaused(Activity activity) {
        if (activity == this.activity)
            new MapViewPauseHelper(this).pauseMap();
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (activity == this.activity)
            mapView.onSaveInstanceState(outState);
    }

    /**
     * Unregistering when the owning activity dies stops callbacks for later activities from
     * reaching this view.
     */
    public void onActivityDestroyed(Activity activity) {
        if (activity == this.activity)
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }
}
