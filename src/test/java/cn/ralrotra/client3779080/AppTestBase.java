package cn.ralrotra.client3779080;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;
import unnamed.ActionItem;

/** Starts a fresh stand-in server for each test on the app's configured port and opens screens as the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ShopServer server;

    @Before
    public void startServer() throws Exception {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        if (server != null)
            server.stop();
        server = ShopServer.start(Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.server_url).replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        if (server != null)
            server.stop();
        server = null;
    }

    /** A shown dialog whose message contains the text, or null. */
    protected static AlertDialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof AlertDialog && dialog.isShowing() && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).contains(text))
                return (AlertDialog) dialog;
        return null;
    }

    /** The home grid's cell with this title, from the loaded home screen. */
    protected static View homeCell(main activity, String title) {
        GridView grid = activity.findViewById(R.id.menu_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (title.equals(((ActionItem) grid.getAdapter().getItem(i)).title))
                return grid.getAdapter().getView(i, null, grid);
        throw new AssertionError("no home cell " + title);
    }

    /** Presses a dialog button and runs what it posts. */
    protected static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher activity, found from the manifest's launcher intent, created and resumed. */
    protected static main startMain() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return (main) open(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Runs the main looper (and waits for worker threads) until the condition holds, at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Waits for the activity to start another, and takes that start's intent. */
    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The number of the newest thread pool made in this JVM; asking makes one more. */
    protected static int pools() {
        return Integer.parseInt(Executors.defaultThreadFactory().newThread(() -> { }).getName().split("-")[1]);
    }

    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
