/*
 * Robolectric tests for the startup of `main`: the splash screen, first-start registration,
 * loading gated on a location fix, load failure with retry or exit, the map-key toast and a server
 * notification. loaded treats a visible menu grid as a finished home load. Tests that change the
 * shared stub server's flags or config restore them in finally blocks.
 */
package cn.ralrotra.client3779080;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.AppUtils;
import unnamed.ServerConfig;

public class MainTest extends AppTestBase {
    private static boolean loaded(main activity) {
        return activity.findViewById(R.id.menu_grid).getVisibility() == View.VISIBLE;
    }

    @Test
    public void splashFadesAfterTheHomeScreenIsReady() throws Exception {
        main activity = startMain();
        View splash = activity.findViewById(R.id.splash);
        // The splash is visible at start and only hides SPLASH_MILLIS after the home screen has
        // loaded.
        assertEquals(View.VISIBLE, splash.getVisibility());
        waitFor(() -> loaded(activity));
        advance(main.SPLASH_MILLIS);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void tapOnTheSplashSkipsIt() throws Exception {
        main activity = startMain();
        View splash = activity.findViewById(R.id.splash);
        // A touch hides the splash at once, and the home load still completes afterwards.
        shadowOf(splash).getOnTouchListener().onTouch(splash, null);
        assertEquals(View.GONE, splash.getVisibility());
        waitFor(() -> loaded(activity));
    }

    @Test
    public void splashImageIsCachedAndItsTapOpensTheLink() throws Exception {
        main activity = startMain();
        ImageView image = activity.findViewById(R.id.splash_image);
        waitFor(() -> image.getDrawable() != null);
        String url = "http://127.0.0.1:" + server.port() + "/img/splash.png";
        // The splash image is cached as "ZHUI_ICONCACHE_" + hash(url) + ".png". Tapping it opens
        // BaseActivity with ActionItem 900 and hides the splash.
        assertTrue(activity.getFileStreamPath("ZHUI_ICONCACHE_" + AppUtils.hash(url) + ".png").exists());
        image.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(900, ((ActionItem) next.getSerializableExtra("ActionItem")).id);
        assertEquals(View.GONE, activity.findViewById(R.id.splash).getVisibility());
    }

    @Test
    public void firstStartRegistersAndShowsTheCredentials() throws Exception {
        main activity = startMain();
        SharedPreferences login = activity.getSharedPreferences("login", 0);
        // First start registers an account. Its login string is saved in preferences, matches a
        // server session and is copied into ServerConfig, and a dialog shows the username and
        // password.
        waitFor(() -> login.getString("loginstr", "").length() > 0);
        String user = login.getString("username", "");
        assertEquals(user, server.store().session(login.getString("loginstr", "")).userName);
        assertEquals(login.getString("loginstr", ""), ServerConfig.loginString);
        assertNotNull(dialogWith(user + "\n"));
        assertNotNull(dialogWith(login.getString("password", "")));
    }

    @Test
    public void failedRegistrationShowsItsMessageAndTheHomeStillLoads() throws Exception {
        // With registration closed, the server's message is shown as a toast, the home screen
        // still loads and no login string is stored.
        server.store().registrationOpen = false;
        try {
            main activity = startMain();
            waitFor(() -> ShadowToast.showedToast("registration is closed"));
            waitFor(() -> loaded(activity));
            assertEquals("", activity.getSharedPreferences("login", 0).getString("loginstr", ""));
            server.stop();
            ShadowToast.reset();
            startMain();
            // With the server stopped, a second start shows the network error toast, and the test
            // also waits until main's latch reaches zero.
            waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.network_error)) && main.getLatch().getCount() == 0);
        } finally {
            server.store().registrationOpen = true;
        }
    }

    @Test
    public void aLocationFixStartsTheContentLoad() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // An enabled network provider and the granted permission make main wait for a location
        // before loading content.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main activity = startMain();
        // The real sleep gives background threads time and advance runs the queued tasks; the grid
        // must still be hidden until a location fix arrives.
        Thread.sleep(300);
        advance(100);
        assertFalse(loaded(activity));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf(manager).simulateLocation(fix);
        waitFor(() -> loaded(activity));
        // The fix starts the load and is stored as "latitude,longitude".
        assertEquals("31.2,121.5", ServerConfig.location);
    }

    @Test
    public void failedLoadShowsTheErrorAndRetryLoads() throws Exception {
        Map<String, Object> config = server.store().config();
        // A null config makes the load fail with "not configured". The config is restored before
        // pressing retry so that the second load succeeds.
        server.store().setConfig(null);
        main activity = startMain();
        waitFor(() -> dialogWith("not configured") != null);
        server.store().setConfig(config);
        click(dialogWith("not configured"), AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> loaded(activity));
    }

    @Test
    public void leavingAfterAFailedLoadClosesTheApp() throws Exception {
        Map<String, Object> config = server.store().config();
        server.store().setConfig(null);
        try {
            main activity = startMain();
            waitFor(() -> dialogWith("not configured") != null);
            // The negative button on the failure dialog finishes the home screen.
            click(dialogWith("not configured"), AlertDialog.BUTTON_NEGATIVE);
            assertTrue(activity.isFinishing());
        } finally {
            server.store().setConfig(config);
        }
    }

    @Test
    public void mapKeyRefusalShowsTheToast() {
        // No activity is started here, so the toast and the invalid mapKeyValid flag both come
        // from application startup.
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(0x7f0700c0)));
        assertFalse(MyApplication.instance.mapKeyValid);
    }

    @Test
    public void serverNotificationOpensItsLinkAndIsRemembered() throws Exception {
        main activity = startMain();
        // Confirming the notification saves its id and check date in the "settings" preferences
        // and opens its link with ACTION_VIEW.
        waitFor(() -> dialogWith("Welcome to the shop") != null);
        click(dialogWith("Welcome to the shop"), AlertDialog.BUTTON_POSITIVE);
        assertEquals("n1", activity.getSharedPreferences("settings", 0).getString("NotifyLastID", ""));
        assertEquals("2026-12-01", activity.getSharedPreferences("settings", 0).getString("NotifyLastCheckDate", ""));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:" + server.port() + "/pages/news.html", view.getDataString());
    }
}
