/*
 * Turns system and push broadcasts into app behavior. For the push action, it builds a PushMessage
 * from the extras and posts a notification that opens AlarmAlert. For boot and destroy, it reads
 * the bgnotification setting and the saved login string, then starts CheckNewService when a string
 * resource says "http" or TuisongService when it says "socket". Both paths read the same
 * preferences file and the same resource-based default for bgnotification. Only the notification
 * path adds one to MyApplication.unreadCount.
 */
package cn.ralrotra.client3779080;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.ralrotra.push.TuisongService;
import unnamed.ApiClient;
import unnamed.PushMessage;
import unnamed.UrlHelper;

/**
 * Handles three broadcasts. Boot and "cn.ralrotra.push.destroy" restart background checking; the
 * app-specific push action posts a notification.
 */
public class BootReceiver extends BroadcastReceiver {
    /**
     * Created lazily on the first push broadcast handled by this receiver instance, then reused
     * after that.
     */
    private NotificationManager notificationManager;
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        ApiClient.log("TuisongService", "in BootReceivce");
        ApiClient.log("TuisongService", new StringBuilder("android.cn.zhui.push").append(context.getString(2131165713)).toString());
        ApiClient.log("TuisongService", new StringBuilder("intent.getAction() = ").append(intent.getAction()).toString());
        // The push action is the fixed prefix "android.cn.zhui.push" followed by a string
        // resource. Any other action goes to the boot/destroy branch, where actions other than
        // those two do nothing.
        if (!intent.getAction().equals(new StringBuilder("android.cn.zhui.push").append(context.getString(2131165713)).toString())) {
            // On boot or when the push service went down, restart the background check service
            if ((intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) || (intent.getAction().equals("cn.ralrotra.push.destroy"))) {
                ApiClient.log("CheckNewService", "program start");
                SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client3779080_preferences", Context.MODE_PRIVATE);
                SharedPreferences loginPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
                // bgnotification defaults to true only when a string resource equals "1", so that
                // resource decides the behavior until the user stores a value.
                if (preferences.getBoolean("bgnotification", Boolean.valueOf(context.getString(2131165721).equals("1")))) {
                    String loginString = loginPreferences.getString("loginstr", "");
                    // An empty saved login string counts as no user logged in: no service starts
                    // and the app tracker is cleared.
                    if ("".equals(loginString)) {
                        ApiClient.log("CheckNewService", "user has no login");
                        MyApplication.appTracker.clear();
                    } else {
                        ApiClient.log("CheckNewService", "user has login");
                        // The saved login string is stored in UrlHelper.loginInfo before either
                        // service is started.
                        UrlHelper.loginInfo = loginString;
                        // A string resource picks the transport: "http" starts CheckNewService,
                        // "socket" starts TuisongService, and any other value starts neither. Each
                        // service is started only when isServiceRunning reports it is not already
                        // running.
                        if (context.getString(2131165725).equals("http")) {
                            if (!main.isServiceRunning(context, "cn.ralrotra.client3779080.CheckNewService")) {
                                context.startService(new Intent(context, CheckNewService.class));
                            }
                        }
                        if (context.getString(2131165725).equals("socket")) {
                            if (!main.isServiceRunning(context, "cn.ralrotra.push.TuisongService")) {
                                context.startService(new Intent(context, TuisongService.class));
                            }
                        }
                    }
                } else {
                    ApiClient.log("CheckNewService", "bgnotification is false");
                    MyApplication.appTracker.clear();
                }
            }
        } else {
            if (this.notificationManager == null) {
                this.notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
            }
            SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client3779080_preferences", Context.MODE_PRIVATE);
            // Both hours are stored as strings and parsed here, with defaults 7 and 20. A
            // non-numeric value throws NumberFormatException out of onReceive.
            int startHour = Integer.parseInt(preferences.getString("starttime", "7"));
            int endHour = Integer.parseInt(preferences.getString("endtime", "20"));
            boolean vibrate = preferences.getBoolean("vibrate", false);
            // The window is inclusive at both ends. With 7 and 20, 20:59 still notifies because
            // its hour is 20, but 21:00 does not. A start later than the end, such as 22 and 6,
            // matches no hour.
            int currentHour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
            // Only notify inside the configured hours
            if ((currentHour >= startHour) && (currentHour <= endHour) && (preferences.getBoolean("bgnotification", Boolean.valueOf(context.getString(2131165721).equals("1"))))) {
                Bundle extras = intent.getExtras();
                // A push broadcast without extras posts nothing, and unreadCount stays unchanged.
                if (extras != null) {
                    PushMessage message = new PushMessage();
                    message.scId = extras.getInt("SCID");
                    message.softId = extras.getInt("SoftID");
                    message.newLastId = extras.getLong("NewLastID");
                    message.newContent = extras.getString("NewContent");
                    message.zhuiType = extras.getInt("ZhuiType");
                    message.zhuiId = extras.getInt("ZhuiID");
                    // The "push" channel id given here matches the channel that is created just
                    // before notify below.
                    Notification.Builder notification = new Notification.Builder(context, "push").setSmallIcon(2130837672).setTicker(context.getString(2131165401)).setWhen(System.currentTimeMillis());
                    // Without vibrate, only the default sound is used. With vibrate, all
                    // defaults are used.
                    if (!vibrate) {
                        notification.setDefaults(Notification.DEFAULT_SOUND);
                    } else {
                        notification.setDefaults(Notification.DEFAULT_ALL);
                    }
                    // Tapping the notification removes it.
                    notification.setAutoCancel(true);
                    // The extras are copied key for key, so AlarmAlert reads them back under the
                    // same names.
                    Intent alertIntent = new Intent(context, AlarmAlert.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("SCID", message.scId);
                    bundle.putInt("SoftID", message.softId);
                    bundle.putLong("NewLastID", message.newLastId);
                    bundle.putString("NewContent", message.newContent);
                    bundle.putInt("ZhuiType", message.zhuiType);
                    bundle.putInt("ZhuiID", message.zhuiId);
                    alertIntent.putExtras(bundle);
                    // The activity is started from outside any activity, so it needs a new task.
                    alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The message's NewLastID is the request code: each
                    // notification keeps a PendingIntent of its own, with its own message's extras.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) message.newLastId, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    notification.setContentTitle(context.getString(2131165709)).setContentText(message.newContent).setContentIntent(pendingIntent);
                    // Creating a channel whose id already exists keeps a single channel, so this
                    // call can run on every push.
                    this.notificationManager.createNotificationChannel(new NotificationChannel("push", context.getString(2131165709), NotificationManager.IMPORTANCE_DEFAULT));
                    // The notification id is newLastId cast to int, the same as the request code.
                    // A later push with the same id replaces the earlier notification. The cast
                    // keeps only the low 32 bits, so 4294967297 becomes 1.
                    this.notificationManager.notify(((int) message.newLastId), notification.build());
                    MyApplication.unreadCount++; // shown on the messages cell (item 250) until it is opened
                }
            }
        }
    }
}
