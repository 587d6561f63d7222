package cn.ralrotra.client3779080;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.BMapManager;

import unnamed.AppTracker;
import unnamed.NetworkErrorListener;

/** The app: shared state, and the map SDK started with its error listener. */
public class MyApplication extends Application {
    public static MyApplication instance;
    /** The activity in front, for dialogs raised by views and web pages. */
    public static Activity currentActivity;
    public static int templateId;
    public static int unreadCount;
    public static boolean isLoggedIn;
    /** The app's open screens; the resumed one is currentActivity. */
    public static AppTracker appTracker = new AppTracker();
    /** The phone login, and the pages the login view links to. */
    public static String loginId;
    public static String profileLinkSourceId;
    public static String altLinkSourceId;
    /** Items in the cart as the server last counted them. */
    public static int cartCount;
    /** Skips picture loads on item pages. */
    public static boolean simpleMode;

    public boolean mapKeyValid = true;
    private boolean exitPending;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(appTracker);
        new BMapManager(this).init(getString(R.string.map_key), new NetworkErrorListener());
    }

    public static boolean isExitPending(MyApplication app) {
        return app.exitPending;
    }

    /** Closes every open screen of the app. */
    public void finishAll() {
        appTracker.clear();
    }

    public void exitApp() {
        finishAll();
    }

    public static void setExitPending(MyApplication app, boolean pending) {
        app.exitPending = pending;
    }
}
