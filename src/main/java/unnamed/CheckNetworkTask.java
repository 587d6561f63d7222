/*
 * Polls the server for push messages on its own thread or through the static check. The last seen
 * message ID lives in the app's default preferences and is sent as LastID. Each returned message
 * is rebroadcast with its fields as extras, and the stored ID moves forward message by message.
 * The login string is copied from the "login" preferences into UrlHelper.loginInfo before each
 * request.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.ralrotra.client3779080.CheckAlarmReceiver;

/**
 * Asks the server for the messages newer than the last one seen and hands each on as the app's push
 * broadcast, which BootReceiver turns into a notification.
 */
public final class CheckNetworkTask extends Thread {
    private final CheckAlarmReceiver receiver;
    private final Context context;

    public CheckNetworkTask(CheckAlarmReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        check(context);
    }

    /** One poll; the push service runs the same. */
    public static void check(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client3779080_preferences", Context.MODE_PRIVATE);
        // Missing login data gives an empty login string, which is still sent as the loginstr
        // parameter.
        UrlHelper.loginInfo = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        try {
            String url = ServerConfig.getServerUrl(context, "/utility/PushMsg." + ServerConfig.suffix + "?LastID=")
                    + preferences.getLong("NewLastID", 0) + "&loginstr=" + ServerConfig.encode(UrlHelper.loginInfo);
            JsonNode node = HttpClient.request(context, url, 0, true, true);
            // A failed status is only logged; the messages list is still read and handled below.
            if (!node.getObject("StatusInfo").getBoolean("success"))
                ApiClient.log("CheckNewService", node.getObject("StatusInfo").getString("message"));
            for (JsonNode message : node.getList("messages")) {
                Intent push = new Intent("android.cn.zhui.push" + context.getString(2131165713)).setPackage(context.getPackageName());
                push.putExtra("SCID", message.getInt("scId"));
                push.putExtra("SoftID", message.getInt("softId"));
                // The ID arrives as a JSON number and is truncated to long, so 12345.0 becomes
                // 12345.
                push.putExtra("NewLastID", (long) message.getDouble("newLastId"));
                push.putExtra("NewContent", message.getString("newContent"));
                push.putExtra("ZhuiType", message.getInt("zhuiType"));
                push.putExtra("ZhuiID", message.getInt("zhuiId"));
                // The ID is saved before each broadcast, so if a later message throws, the next
                // poll starts after the last message already sent.
                preferences.edit().putLong("NewLastID", (long) message.getDouble("newLastId")).commit();
                context.sendBroadcast(push);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so a failed poll leaves the stored ID unchanged and
            // the next poll asks again from the same point.
            ApiClient.log("CheckNewService", "check failed: " + e);
        }
    }
}
