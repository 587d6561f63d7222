/*
 * Checks the background notification path under Robolectric. It covers broadcasts for boot, for
 * the push service ending and for push messages, CheckNewService and the repeating alarm it
 * schedules to poll the stub server, TuisongService, the AlarmAlert screen a notification opens,
 * and LocalSettingsActivity, which writes the same settings. State is shared through the
 * preference file in prefs (bgnotification, vibrate, interval, starttime, endtime, NewLastID), the
 * login preferences and the static MyApplication.unreadCount, so each test writes the values it
 * depends on before broadcasting. broadcast idles the main looper, so receivers have run before
 * the asserts read notifications or started services.
 */
package cn.ralrotra.client3779080;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.ralrotra.push.TuisongService;
import unnamed.ActionItem;

/** Background checks, push notifications, the alert they open, and the local settings. */
public class NotificationTest extends AppTestBase {
    /**
     * Action of the push broadcast that the push helper builds.
     */
    private static final String PUSH = "android.cn.zhui.push.cn.ralrotra.client3779080";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preference file that the settings screen writes to, as the settings test confirms by
     * reading its keys back here.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("cn.ralrotra.client3779080_preferences", 0);

    private void login() {
        // Registers a fresh user on the stub server and stores its login string where the
        // receivers and services look for a logged-in user.
        app.getSharedPreferences("login", 0).edit().putString("loginstr", server.store().register("phone").loginString).commit();
    }

    private void hours(int start, int end) {
        // Hours are stored as strings because the settings screen saves them that way, for example
        // 8 and 22 at the end of the settings test.
        prefs.edit().putString("starttime", "" + start).putString("endtime", "" + end).commit();
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery, so idling the main looper makes the receivers run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Matches a notification by its exact content text.
     */
    private boolean notified(String text) {
        for (Notification n : notifications())
            if (text.equals(shadowOf(n).getContentText()))
                return true;
        return false;
    }

    private static Intent push(String text) {
        // NewLastID is a long extra, and a second push in the same test passes a different id to
        // be counted as another message.
        return new Intent(PUSH).putExtra("SCID", 1).putExtra("SoftID", 3779080).putExtra("NewLastID", 5L)
                .putExtra("NewContent", text).putExtra("ZhuiType", 2).putExtra("ZhuiID", 1);
    }

    private String startedService() {
        Intent started = shadowOf(app).getNextStartedService();
        // getNextStartedService consumes the queued intent, so null means nothing was started
        // since the last call.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void bootAndPushServiceEndRestartTheCheckServiceForALoggedInUser() {
        login();
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // After boot, and again after the push service's destroy broadcast, CheckNewService is
        // started for a logged-in user.
        assertEquals(CheckNewService.class.getName(), startedService());
        broadcast(new Intent("cn.ralrotra.push.destroy"));
        assertEquals(CheckNewService.class.getName(), startedService());
    }

    @Test
    public void bootStartsNothingWithoutLoginOrWhenOffOrAlreadyRunning() {
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Boot starts nothing without a login, nor with bgnotification turned off.
        assertNull(startedService());
        login();
        prefs.edit().putBoolean("bgnotification", false).commit();
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(startedService());
        prefs.edit().putBoolean("bgnotification", true).commit();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CheckNewService.class);
        // Listing CheckNewService as a running service makes the third boot a no-op as well.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(startedService());
    }

    @Test
    public void pushPostsANotificationInsideTheHoursOnly() {
        // Picks a window that excludes the current hour. At 14 it becomes 15 to 23, and at 23 it
        // becomes 0 to 22, so the first push falls outside the hours and is dropped.
        int hour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
        hours(hour == 23 ? 0 : hour + 1, hour == 23 ? 22 : 23);
        broadcast(push("Too late"));
        assertTrue(notifications().isEmpty());
        hours(0, 23);
        // With vibrate on, the notification is expected to use DEFAULT_ALL and to cancel itself
        // when tapped.
        prefs.edit().putBoolean("vibrate", true).commit();
        broadcast(push("Flash sale"));
        Notification n = notifications().get(0);
        assertEquals("Flash sale", shadowOf(n).getContentText());
        assertEquals(app.getString(R.string.app_name), shadowOf(n).getContentTitle());
        assertEquals(Notification.DEFAULT_ALL, n.defaults);
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    @Test
    public void tappingTheNotificationShowsTheMessageWhichOpensItsTarget() {
        hours(0, 23);
        // unreadCount is static, so it is zeroed before the two pushes raise it to 2.
        MyApplication.unreadCount = 0;
        broadcast(push("Flash sale"));
        broadcast(push("Shop module").putExtra("NewLastID", 6L));
        assertEquals(2, MyApplication.unreadCount);
        // The saved intent of the notification's PendingIntent is the intent that a tap would
        // deliver to AlarmAlert.
        Intent tap = shadowOf(notifications().stream().filter(n -> "Flash sale".equals(shadowOf(n).getContentText())).findFirst().get().contentIntent).getSavedIntent();
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, tap).setup().get();
        // The positive button of the alert starts the message's target, type 2 with id 1 as set in
        // push, and then finishes.
        click(dialogWith("Flash sale"), AlertDialog.BUTTON_POSITIVE);
        ActionItem item = (ActionItem) shadowOf(alert).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals(2, item.type);
        assertEquals(1, item.id);
        assertTrue(alert.isFinishing());

        AlarmAlert other = Robolectric.buildActivity(AlarmAlert.class, tap).setup().get();
        // The negative button only finishes the alert and starts nothing.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void checkServiceSchedulesTheAlarmAtTheIntervalAndCancelsIt() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        prefs.edit().putBoolean("bgnotification", false).commit();
        // With bgnotification off, creating the service schedules no alarm.
        Robolectric.buildService(CheckNewService.class).create();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        prefs.edit().putBoolean("bgnotification", true).putString("interval", "3600000").commit();
        ServiceController<CheckNewService> service = Robolectric.buildService(CheckNewService.class).create();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // The interval preference, in milliseconds, becomes the repeat interval of an
        // ELAPSED_REALTIME_WAKEUP alarm. Destroying the service removes the alarm.
        assertEquals(3600000, alarm.interval);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        service.destroy();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void alarmFetchesTheMessagesNotYetSeenAndNotifies() throws Exception {
        login();
        hours(0, 23);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Background data is allowed and Wi-Fi is reported connected, so the check triggered by
        // the alarm is allowed to reach the server.
        shadowOf(connectivity).setBackgroundDataSetting(true);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Robolectric.buildService(CheckNewService.class).create();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().get(0);
        // Firing the alarm's PendingIntent runs one check and notifies the stub store's existing
        // message.
        alarm.operation.send();
        waitFor(() -> notified("New arrivals in the shop"));
        long newest = server.store().addPushMessage("Second message", 2, 1);
        alarm.operation.send();
        waitFor(() -> notified("Second message"));
        // After the second check, NewLastID holds the id of the newest message, so the earlier
        // message is not notified twice and there are exactly 2 notifications.
        assertEquals(newest, prefs.getLong("NewLastID", 0));
        assertEquals(2, notifications().size());

        server.store().addPushMessage("Not fetched", 2, 1);
        // The third check is made to fetch nothing. A broadcast carrying another AppID and then a
        // lost network leave the count at 2 although a new message is waiting.
        broadcast(new Intent(app, CheckAlarmReceiver.class).putExtra("AppID", "other.app"));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        alarm.operation.send();
        // Nothing signals that no work happened, so the test waits a fixed time and drains the
        // looper before checking that the count is unchanged.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, notifications().size());
    }

    @Test
    public void pushServiceBroadcastsNewMessagesAndItsEnd() throws Exception {
        login();
        hours(0, 23);
        server.store().addPushMessage("Pushed message", 2, 1);
        ServiceController<TuisongService> service = Robolectric.buildService(TuisongService.class).create();
        // The service delivers the stored message as a notification without any alarm.
        waitFor(() -> notified("Pushed message"));
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the push service broadcasts cn.ralrotra.push.destroy, and its receiver then
        // starts CheckNewService, as in the first test.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "cn.ralrotra.push.destroy".equals(i.getAction())));
        assertEquals(CheckNewService.class.getName(), startedService());
    }

    @Test
    public void settingsSaveEachChoiceAndShowItInTheSummary() {
        OptionListActivity options = open(OptionListActivity.class, new Intent());
        // Settings are reached through the options screen, and the intent it started opens them.
        options.findViewById(R.id.option_settings).performClick();
        LocalSettingsActivity settings = open(LocalSettingsActivity.class, shadowOf(options).getNextStartedActivity());
        ListView list = settings.getListView();
        // Drains the looper so the preference list is populated before rows are clicked by
        // position.
        shadowOf(Looper.getMainLooper()).idle();

        // Rows 0 to 4 are bgnotification, vibrate, interval, starttime and endtime. Clicking row 0
        // toggles it, and turning it off stops CheckNewService while turning it back on starts it
        // again.
        list.performItemClick(null, 0, 0);
        assertEquals("已关闭", summary(settings, "bgnotification"));
        assertEquals(false, prefs.getBoolean("bgnotification", true));
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        list.performItemClick(null, 0, 0);
        assertEquals("已开启", summary(settings, "bgnotification"));
        assertEquals(CheckNewService.class.getName(), startedService());
        list.performItemClick(null, 1, 1);
        assertEquals("已开启", summary(settings, "vibrate"));
        assertTrue(prefs.getBoolean("vibrate", false));
        // Entry 0 of the interval list is stored as 3600000 and restarts the check service so that
        // the new interval takes effect.
        choose(list, 2, 0);
        assertEquals("1小时", summary(settings, "interval"));
        assertEquals("3600000", prefs.getString("interval", ""));
        assertEquals(CheckNewService.class.getName(), startedService());
        // The entry index equals the stored hour here, so entry 8 saves 8 and entry 22 saves 22.
        choose(list, 3, 8);
        assertEquals("8时", summary(settings, "starttime"));
        choose(list, 4, 22);
        assertEquals("22时", summary(settings, "endtime"));
        assertEquals("8", prefs.getString("starttime", ""));
        assertEquals("22", prefs.getString("endtime", ""));
    }

    private static void choose(ListView list, int row, int entry) {
        // Clicking a list preference's row opens its choice dialog, which is then the latest
        // alert.
        list.performItemClick(null, row, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().performItemClick(null, entry, entry);
        dialog.dismiss(); // the preference dismisses it through a post to its window, which this host does not run
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String summary(LocalSettingsActivity settings, String key) {
        Preference preference = settings.findPreference(key);
        // String.valueOf turns a null summary into the text null instead of failing.
        return String.valueOf(preference.getSummary());
    }
}
