/*
 * Handler that refreshes the coupon activity on message code 1, which the accept and reject tasks
 * send after a successful request.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3779080.MyCouponActivity;

public final class CouponHandler extends Handler {
    private MyCouponActivity activity;

    public CouponHandler(MyCouponActivity myCouponActivity) {
        this.activity = myCouponActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            MyCouponActivity.refresh(this.activity);
        }
        super.handleMessage(message);
    }
}
