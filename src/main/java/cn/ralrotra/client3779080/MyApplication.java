package cn.ralrotra.client3779080;

import android.app.Application;

import com.baidu.mapapi.BMapManager;

import unnamed.NetworkErrorListener;

/** The app: shared state, and the map SDK started with its error listener. */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static int templateId;
    public static int unreadCount;
    public static boolean isLoggedIn;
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
        new BMapManager(this).init(getString(R.string.map_key), new NetworkErrorListener());
    }

    public static void setExitPending(MyApplication app, boolean pending) {
        app.exitPending = pending;
    }
}
