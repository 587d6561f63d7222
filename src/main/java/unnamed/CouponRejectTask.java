/*
 * Background task that asks the server to reject one coupon by its log id and, on a successful
 * StatusInfo, sends message code 1 so the coupon handler refreshes the list.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3779080.MyCouponActivity;

public final class CouponRejectTask implements Runnable {
    private MyCouponActivity activity;
    private int logId;

    public CouponRejectTask(MyCouponActivity activity, int logId) {
        this.activity = activity;
        this.logId = logId;
    }

    @Override
    public final void run() {
        try {
            Context c = MyCouponActivity.getContext(this.activity);
            int i = this.logId;
            if (new ActionData(HttpClient.request(c, ServerConfig.getServerUrl(c, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + i + ServerConfig.getAuthParams(c), 0, true, false).getObject("StatusInfo")).success) {
                Message message = new Message();
                message.what = 1;
                MyCouponActivity.getHandler(this.activity).sendMessage(message);
            }
        } catch (Exception e) {
            // Unlike the accept task, a failure here is only printed: no toast is shown and the
            // list is not refreshed.
            e.printStackTrace();
        }
    }
}
