/*
 * Runs the launcher screen: onCreate wires the splash, group list, menu grid and home web view,
 * then either takes the stored login and opens the static latch at once or starts a RegisterTask,
 * and starts a location request. loadContent runs on a worker thread, waits on the latch for up to
 * 20 seconds, fetches the app configuration, posts showContent to the main-looper handler, then
 * checks for a notification. showContent fills the list and grid, loads the home page or reveals
 * the menus, and schedules the splash fade. Helper classes reach private state through the static
 * accessors.
 */
package cn.ralrotra.client3779080;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.AppResetRunnable;
import unnamed.AppData;
import unnamed.AppSettings;
import unnamed.AppUtil;
import unnamed.DownloadConfirmListener;
import unnamed.SplashFadeOutRunnable;
import unnamed.FocusOnTouchListener;
import unnamed.HideOnTouchListener;
import unnamed.HttpClient;
import unnamed.SplashIconLoadTask;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.MenuItemListAdapter;
import unnamed.JsonNode;
import unnamed.LoadErrorDialogRunnable;
import unnamed.MainLocationListener;
import unnamed.MainWebViewClient;
import unnamed.NotifyDialogRunnable;
import unnamed.RegisterTask;
import unnamed.ServerConfig;

/**
 * The launcher screen: splash, automatic registration, then the home menu loaded from the server.
 */
public class main extends Activity {
    /** How long the splash stays after the home screen is ready. */
    static final long SPLASH_MILLIS = 3000;

    /**
     * Whether a stored login existed when the screen was created.
     */
    public static boolean registered;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static so helpers reach it through getLatch; it stays closed until the registration state is
     * known.
     */
    private static CountDownLatch latch = new CountDownLatch(1);

    public ImageLoader imageLoader = new ImageLoader();
    private AppData appData;
    private AppSettings settings;
    private boolean loading;
    private Location location;
    private LocationManager locationManager;
    private View splashView;
    private GridView menuView;
    private final Runnable splashFadeTask = new SplashFadeOutRunnable(this);
    private final Runnable loadContentTask = new Runnable() {
        public void run() {
            loadContent();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        CookieSyncManager.createInstance(this);
        settings = new AppSettings(this);
        splashView = findViewById(R.id.splash);
        splashView.setOnTouchListener(new HideOnTouchListener(this));
        menuView = (GridView) findViewById(R.id.menu_grid);
        ((ListView) findViewById(R.id.group_list)).setOnItemClickListener(new ItemClickListener(this));
        WebView web = (WebView) findViewById(R.id.home_web);
        web.setWebViewClient(new MainWebViewClient(this));
        web.setDownloadListener(new DownloadConfirmListener(this));
        web.setOnTouchListener(new FocusOnTouchListener(this));

        // A fresh latch on each creation, so a later loadContent waits on this screen's
        // registration rather than on an earlier latch that was already opened.
        latch = new CountDownLatch(1);
        String loginString = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        // An empty or missing loginstr means not registered.
        registered = loginString.length() > 0;
        MyApplication.isLoggedIn = registered;
        if (registered) {
            ServerConfig.loginString = loginString;
            // Already registered: nothing to wait for, so the latch opens now.
            latch.countDown();
        } else {
            // Otherwise the latch stays closed until counted down elsewhere; loadContent stops
            // waiting after 20 seconds either way.
            new RegisterTask(this).execute();
        }
        startLocation();
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // A RELOAD intent starts a new load only when none is running; the flag is set before the
        // thread starts so a second intent in between is ignored.
        if (intent.getBooleanExtra("RELOAD", false) && !loading) {
            loading = true;
            new Thread(loadContentTask).start();
        }
    }

    /** Back leaves only when pressed twice within two seconds. */
    @Override
    public void onBackPressed() {
        if (MyApplication.isExitPending(MyApplication.instance)) {
            super.onBackPressed();
            return;
        }
        // The first press only marks the exit as pending and shows a hint; the posted runnable
        // runs 2000 ms later.
        MyApplication.setExitPending(MyApplication.instance, true);
        Toast.makeText(this, R.string.exit_again, Toast.LENGTH_SHORT).show();
        handler.postDelayed(new AppResetRunnable(MyApplication.instance), 2000);
    }

    /** Asks for a fix; a disabled provider (or no permission) loads the content at once. */
    private void startLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        MainLocationListener listener = new MainLocationListener(this);
        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Updates come at most every 60000 ms and only after 100 m of movement; returning
                // here skips the disabled path.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, listener);
                return;
            }
        } catch (SecurityException e) {
            // Without permission the error is logged and the code falls through to the disabled
            // path below.
            AppUtil.log("location: " + e.getMessage());
        }
        // Reached when the provider is off or the request was refused.
        listener.onProviderDisabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Runs on a worker thread: waits for the registration, then fetches the app configuration. */
    private void loadContent() {
        try {
            // The await result is not checked, so a 20-second timeout still goes on to the
            // request.
            latch.await(20, TimeUnit.SECONDS);
            String url = ServerConfig.getServerUrl(this, "") + "/weshop/app/AppConfig." + ServerConfig.pageSuffix + "?"
                    + ServerConfig.getCommonParams(this);
            final AppData data = new AppData(HttpClient.request(this, url, 0, true, true));
            // A server-side failure is turned into an exception so it shares the error path below.
            if (!data.status.success)
                throw new Exception(data.status.message);
            // The views are filled on the main looper; this method itself runs on a worker thread.
            handler.post(new Runnable() {
                public void run() {
                    showContent(data);
                }
            });
            // The notification check runs after the content is posted and still on the worker
            // thread; its failures also reach the catch below.
            checkNotify();
        } catch (Exception e) {
            // Clearing the flag lets a later RELOAD intent try again.
            loading = false;
            handler.post(new LoadErrorDialogRunnable(this, e));
        }
    }

    private void showContent(AppData data) {
        appData = data;
        MyApplication.templateId = data.templateId;
        MyApplication.profileLinkSourceId = data.profileLinkSourceId;
        MyApplication.altLinkSourceId = data.altLinkSourceId;
        ArrayList<String> labels = new ArrayList<String>();
        // One label per group, its first item's title, or an empty string for a group without
        // items so positions stay aligned with the groups.
        for (ActionGroup group : data.groups)
            labels.add(group.items.isEmpty() ? "" : group.items.get(0).title);
        ((ListView) findViewById(R.id.group_list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
        // A copy, so the extra cell is not added to the AppData's own list.
        ArrayList<ActionItem> cells = new ArrayList<ActionItem>(data.actions);
        if (data.templateId != 26) // the adapter makes the last cell the options cell
            cells.add(new ActionItem());
        menuView.setAdapter(new MenuItemListAdapter(this, this, cells));
        // With a home URL the menus stay hidden here and loading stays set; only the else branch
        // or setLoading clears it.
        if (data.homeUrl.length() > 0) {
            ((WebView) findViewById(R.id.home_web)).loadUrl(data.homeUrl);
        } else {
            findViewById(R.id.loading_progress).setVisibility(View.GONE);
            findViewById(R.id.loading_text).setVisibility(View.GONE);
            findViewById(R.id.group_list).setVisibility(View.VISIBLE);
            menuView.setVisibility(View.VISIBLE);
            loading = false;
        }
        if (data.splash.imageUrl.length() > 0)
            new SplashIconLoadTask(this, this, (ImageView) findViewById(R.id.splash_image), data.splash.items).execute((Object[]) new String[] { data.splash.imageUrl });
        // The fade is scheduled 3000 ms after showContent whether or not a splash image was
        // loaded.
        handler.postDelayed(splashFadeTask, SPLASH_MILLIS);
    }

    /** Asks the server for a notification not yet seen and shows it. */
    private void checkNotify() throws Exception {
        String url = ServerConfig.getServerUrl(this, "") + "/utility/Notify." + ServerConfig.pageSuffix + "?LastID="
                + settings.get("NotifyLastID") + ServerConfig.getCommonParams(this);
        JsonNode node = HttpClient.request(this, url, 0, true, true);
        // An empty notifyId means nothing new to show.
        if (node.getString("notifyId").length() > 0)
            handler.post(new NotifyDialogRunnable(this, node.getString("url"), node.getString("message"),
                    node.getString("notifyId"), node.getString("checkDate")));
    }

    public static AppData getAppData(main activity) {
        return activity.appData;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    public static Runnable getLoadContentTask(main activity) {
        return activity.loadContentTask;
    }

    public static Location getLocation(main activity) {
        return activity.location;
    }

    public static void setLocation(main activity, Location location) {
        activity.location = location;
    }

    public static LocationManager getLocationManager(main activity) {
        return activity.locationManager;
    }

    public static AdapterView getMenuView(main activity) {
        return activity.menuView;
    }

    public static AppSettings getSettings(main activity) {
        return activity.settings;
    }

    public static Runnable getSplashFadeTask(main activity) {
        return activity.splashFadeTask;
    }

    public static View getSplashView(main activity) {
        return activity.splashView;
    }

    public static boolean isLoading(main activity) {
        return activity.loading;
    }

    public static void setLoading(main activity, boolean loading) {
        activity.loading = loading;
    }

    /**
     * Ignores its argument and reads the application-wide flag.
     */
    public static boolean isLoggedIn(main activity) {
        return MyApplication.isLoggedIn;
    }

    public static boolean isServiceRunning(Context context, String className) {
        // Looks at up to 100 running services and matches by full class name.
        for (ActivityManager.RunningServiceInfo info : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(100))
            if (info.service.getClassName().equals(className))
                return true;
        return false;
    }

    /** After the first registration the device is logged in; the stored login is used from now on. */
    public static void onRegistered(Context context) {
        // Only the static flag is set here; the username is read back from the login preferences
        // just to log it.
        MyApplication.isLoggedIn = true;
        AppUtil.log("registered as " + context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""));
    }

    public static void setPageLoaded(boolean loaded) {
        AppUtil.log("home page loaded: " + loaded);
    }

    public static void setSplashImageLoaded(main activity, boolean loaded) {
        AppUtil.log("splash image loaded: " + loaded);
    }
}
