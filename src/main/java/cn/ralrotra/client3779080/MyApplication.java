package cn.ralrotra.client3779080;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.BMapManager;

import unnamed.ActivityTracker;
import unnamed.NetworkErrorListener;

/** The app: shared state, and the map SDK started with its error listener. */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static int templateId;
    public static int unreadCount;
    public static boolean isLoggedIn;
    public static ActivityTracker appTracker = new ActivityTracker();
    /** The screen in front, for dialogs asked for by web views. */
    public static Activity currentActivity;

    public boolean mapKeyValid = true;
    private boolean exitPending;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new BMapManager(this).init(getString(R.string.map_key), new NetworkErrorListener());
    }

    public static void setExitPending(MyApplication app, boolean pending) {
        app.exitPending = pending;
    }
}
