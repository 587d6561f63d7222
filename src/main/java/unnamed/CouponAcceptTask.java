/*
 * Background task that asks the server to accept one coupon by its log id. When the reply's
 * StatusInfo reports success, it sends message code 1 to the coupon activity's handler, which
 * refreshes the list. It uses the activity's context and handler while it runs.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import cn.ralrotra.client3779080.MyCouponActivity;
import cn.ralrotra.client3779080.R;

public final class CouponAcceptTask implements Runnable {
    private MyCouponActivity activity;
    private int logId;

    public CouponAcceptTask(MyCouponActivity activity, int logId) {
        this.activity = activity;
        this.logId = logId;
    }

    @Override
    public final void run() {
        try {
            Context c = MyCouponActivity.getContext(this.activity);
            int i = this.logId;
            // The URL is the server base plus the accept path, the logId value and the auth
            // parameters appended as returned; an unsuccessful StatusInfo sends nothing, so the
            // screen is left as it was.
            if (new ActionData(HttpClient.request(c, ServerConfig.getServerUrl(c, "") + "/weshop/coupon/WsAcceptCoupon.json?logId=" + i + ServerConfig.getAuthParams(c), 0, true, false).getObject("StatusInfo")).success) {
                Message message = new Message();
                message.what = 1;
                MyCouponActivity.getHandler(this.activity).sendMessage(message);
            }
        } catch (Exception e) {
            // A failed request shows the network error; the list stays as it was.
            e.printStackTrace();
            // The toast is posted through the handler because this code runs on whatever thread
            // executes the task, not necessarily the one the handler serves.
            MyCouponActivity.getHandler(this.activity).post(new Runnable() {
                public void run() {
                    Toast.makeText(MyCouponActivity.getContext(activity), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
