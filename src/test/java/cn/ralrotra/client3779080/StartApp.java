/*
 * Starts the main activity under Robolectric, waits until its home screen is up, and prints the
 * visible text of the window and of every dialog still showing, walking each view tree recursively
 * through print.
 */
package cn.ralrotra.client3779080;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app against a running stand-in server (README) and prints what its home screen
 * shows. Not part of the test run: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The network location provider is switched off before the activity starts, so the app
        // comes up without a network location.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        main activity = AppTestBase.startMain();
        // The grid becoming visible, and then SPLASH_MILLIS of simulated time, are both waited for
        // so that what prints is the home screen rather than the splash.
        AppTestBase.waitFor(() -> activity.findViewById(R.id.menu_grid).getVisibility() == View.VISIBLE);
        AppTestBase.advance(main.SPLASH_MILLIS);
        System.out.println("== " + activity.getString(R.string.app_name) + " home screen");
        print(activity.getWindow().getDecorView(), "");
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing())
                print(dialog.getWindow().getDecorView(), "dialog: ");
    }

    private static void print(View view, String prefix) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // Lists are printed through their adapters' getView, so every row appears even if it
            // is not laid out, each prefixed with its index such as "[0] "; a list with no adapter
            // prints nothing.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
                print(list.getAdapter().getView(i, null, list), prefix + "[" + i + "] ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), prefix);
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Only text views with non-empty text print; other leaf views give nothing.
            System.out.println(prefix + ((TextView) view).getText());
        }
    }
}
