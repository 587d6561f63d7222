/*
 * Shows a push message as a dialog. The push fields arrive as intent extras under the same keys
 * BootReceiver packs, and they are copied into a PushMessage. The dialog's confirm button hands
 * that message to AlarmConfirmListener, and its cancel button goes to AlarmCancelListener.
 * onResume and onPause open and close a session with whichever tracker a string resource selects.
 */
package cn.ralrotra.client3779080;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.AlarmCancelListener;
import unnamed.AlarmConfirmListener;
import unnamed.ApiClient;
import unnamed.PushMessage;

public class AlarmAlert extends Activity
{
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MyApplication.appTracker.register(this);
        Bundle extras = this.getIntent().getExtras();
        PushMessage message = new PushMessage();
        // Keys that are missing from the extras read as Bundle's defaults: 0 for the ints, 0L for
        // NewLastID and null for NewContent.
        message.scId = extras.getInt("SCID");
        message.softId = extras.getInt("SoftID");
        message.newLastId = extras.getLong("NewLastID");
        message.newContent = extras.getString("NewContent");
        message.zhuiType = extras.getInt("ZhuiType");
        message.zhuiId = extras.getInt("ZhuiID");
        ApiClient.log("AppDebug", new StringBuilder("Alam:PushType:").append(0).append(":PushID").append(0).toString());
        new AlertDialog.Builder(this).setIcon(2130837672).setTitle(2131165236).setMessage(message.newContent).setPositiveButton(2131165237, new AlarmConfirmListener(this, message)).setNegativeButton(2131165222, new AlarmCancelListener(this)).show();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // The resource value picks the tracker: "1" stops an NdAnalytics session, "2" ends an
        // ApiClient one, and any other value does nothing. onResume mirrors this with the matching
        // start calls.
        if (this.getString(2131165723).equals("1")) {
            NdAnalytics.onStopSession(this);
        } else if (this.getString(2131165723).equals("2")) {
            ApiClient.endSession(this);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        if (this.getString(2131165723).equals("1")) {
            NdAnalytics.onStartSession(this);
        } else if (this.getString(2131165723).equals("2")) {
            ApiClient.startSession(this);
        }
    }
}
