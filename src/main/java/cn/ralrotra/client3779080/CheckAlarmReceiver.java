/*
 * Handles broadcasts from the repeating alarm that CheckNewService sets, and decides whether to
 * start a CheckNetworkTask. It passes three gates in order. First, the bgnotification setting must
 * be on. Second, the AppID extra must equal this app's package name. Third, there must be a usable
 * network and the current hour must fall inside the configured window. The context and
 * notification manager fields are refreshed on every broadcast before the task can see them.
 */
package cn.ralrotra.client3779080;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.CheckNetworkTask;

public class CheckAlarmReceiver extends BroadcastReceiver {
    public static int alarmCount = 0;
    private Context context;
    public NotificationManager notificationManager;
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        this.context = context;
        ApiClient.log("CheckNewService", "CheckAlarmReceiver:onReceive");
        this.notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client3779080_preferences", Context.MODE_PRIVATE);
        if (preferences.getBoolean("bgnotification", Boolean.valueOf(context.getString(2131165721).equals("1")))) {
            // Only handle alarms that were scheduled for this app
            try {
                // If the extras bundle is missing, the call throws inside the try and the
                // exception is caught, so the broadcast is dropped the same way as a wrong AppID.
                String appId = intent.getExtras().getString("AppID");
                // A null AppID and an AppID naming another package both end the broadcast with
                // only a log line.
                if (appId == null) {
                    ApiClient.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:null");
                    return;
                }
                if (appId != null && !appId.equals("cn.ralrotra.client3779080")) {
                    ApiClient.log("CheckNewService", new StringBuilder("CheckAlarmReceiver:Extras:AppID:").append(appId).toString());
                    return;
                }
            } catch (Exception e) {
                return;
            }
            // Uses the same hour rules as BootReceiver: inclusive at both ends, defaults 7 and 20.
            // A non-numeric preference throws NumberFormatException out of onReceive.
            int startHour = Integer.parseInt(preferences.getString("starttime", "7"));
            int endHour = Integer.parseInt(preferences.getString("endtime", "20"));
            ApiClient.log("CheckNewService", new StringBuilder("starttime:").append(startHour).append(",endtime").append(endHour).toString());
            int currentHour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
            ConnectivityManager connectivityManager = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE));
            TelephonyManager telephonyManager = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Wifi, or mobile data that is not roaming
            boolean connected = false;
            if (networkInfo != null) {
                // When getBackgroundDataSetting is false, no network counts as connected, whatever
                // its type.
                if (connectivityManager.getBackgroundDataSetting()) {
                    int type = networkInfo.getType();
                    int subtype = networkInfo.getSubtype();
                    // Wi-Fi counts when connected. Mobile data counts only with a known subtype and
                    // no roaming. Every other network type counts as not connected.
                    if (type != ConnectivityManager.TYPE_WIFI) {
                        // NETWORK_TYPE_UNKNOWN is 0, so subtype > 0 is the test for a known mobile
                        // subtype.
                        if ((type == ConnectivityManager.TYPE_MOBILE) && (subtype > 0) && (!telephonyManager.isNetworkRoaming())) {
                            connected = networkInfo.isConnected();
                        }
                    } else {
                        connected = networkInfo.isConnected();
                    }
                }
            }
            // The network is checked before the time. Outside the window with no network, the log
            // therefore says "Network not connect".
            if (connected) {
                if ((currentHour >= startHour) && (currentHour <= endHour)) {
                    new CheckNetworkTask(this, context).start();
                } else {
                    ApiClient.log("CheckNewService", "Time error");
                }
            } else {
                ApiClient.log("CheckNewService", "Network not connect");
            }
        }
    }
}
