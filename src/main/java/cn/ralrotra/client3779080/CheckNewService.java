/*
 * Keeps a repeating wake-up alarm that broadcasts to CheckAlarmReceiver while the service lives.
 * onCreate schedules the alarm only when bgnotification is on, tagging the intent with the AppID
 * extra that the receiver checks. onDestroy cancels it. Binding returns a CheckNewBinder built in
 * the constructor.
 */
package cn.ralrotra.client3779080;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.ApiClient;
import unnamed.CheckNewBinder;

public class CheckNewService extends Service {
    /**
     * Static, so an interval read from preferences in one onCreate carries over to later
     * instances. The default 21600000 ms is 6 hours.
     */
    private static long intervalMillis;
    private final IBinder binder;
    private PendingIntent alarmIntent;
    private AlarmManager alarmManager;
    
    static {
        CheckNewService.intervalMillis = 21600000L;
    }
    
    public CheckNewService()
    {
        this.alarmManager = null;
        this.alarmIntent = null;
        this.binder = new CheckNewBinder(this);
    }
    
    @Override
    public IBinder onBind(Intent intent)
    {
        ApiClient.log("CheckNewService", "service onBind");
        return this.binder;
    }
    
    @Override
    public void onCreate()
    {
        ApiClient.log("CheckNewService", "service create");
        SharedPreferences preferences = this.getSharedPreferences("cn.ralrotra.client3779080_preferences", MODE_PRIVATE);
        if (preferences.getBoolean("bgnotification", Boolean.valueOf(this.getString(2131165721).equals("1")))) {
            ApiClient.log("CheckNewService", "startING");
            // The interval preference is a string of milliseconds, such as "3600000" for hourly.
            // When it is absent, the current static value is kept. A non-numeric value throws
            // NumberFormatException.
            CheckNewService.intervalMillis = Long.parseLong(preferences.getString("interval", String.valueOf(CheckNewService.intervalMillis)));
            ApiClient.log("CheckNewService", new StringBuilder("interval:").append(CheckNewService.intervalMillis).toString());
            Intent alarmReceiverIntent = new Intent(this, CheckAlarmReceiver.class);
            alarmReceiverIntent.putExtra("AppID", "cn.ralrotra.client3779080");
            this.alarmManager = ((AlarmManager) this.getSystemService(ALARM_SERVICE));
            // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so
            // a later setRepeating replaces the earlier alarm instead of adding a second one.
            this.alarmIntent = PendingIntent.getBroadcast(this, 0, alarmReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The alarm wakes the device. The first trigger is now, so a check runs right away.
            this.alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), CheckNewService.intervalMillis, this.alarmIntent);
        } else {
            ApiClient.log("CheckNewService", "service:bgnotification false");
        }
    }
    
    @Override
    public void onDestroy()
    {
        ApiClient.log("CheckNewService", "onDestroy");
        // Both fields stay null when bgnotification was off at creation, and then there is no
        // alarm to cancel.
        if ((this.alarmManager != null) && (this.alarmIntent != null)) {
            this.alarmManager.cancel(this.alarmIntent);
        }
        super.onDestroy();
    }
}
