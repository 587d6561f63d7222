// Stand-in for the push client service (its push server cannot be had): while it runs it reads the
// new messages from the stand-in shop server once a minute and broadcasts each as the app's push
// action ("android.cn.zhui.push" + string 0x7f070211, with the extras BootReceiver reads); when it
// stops it broadcasts "cn.ralrotra.push.destroy".
package cn.ralrotra.push;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import unnamed.CheckNetworkTask;

public class TuisongService extends Service {
    static final long POLL_MILLIS = 60000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        public void run() {
            new Thread(new Runnable() {
                public void run() {
                    CheckNetworkTask.check(TuisongService.this);
                }
            }).start();
            handler.postDelayed(this, POLL_MILLIS);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        handler.post(poll);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        sendBroadcast(new Intent("cn.ralrotra.push.destroy").setPackage(getPackageName()));
    }
}
