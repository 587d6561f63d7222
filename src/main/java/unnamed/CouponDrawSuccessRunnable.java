/*
 * UI-thread follow-up to a successful coupon draw: it closes the progress dialog and passes the
 * response message to the activity to display.
 */
package unnamed;

import cn.ralrotra.client3779080.MyCouponActivity;

final class CouponDrawSuccessRunnable implements Runnable {
	private CouponDrawRunnable host;

	private CouponDrawResponse result;

	CouponDrawSuccessRunnable(CouponDrawRunnable host,
			CouponDrawResponse result) {
		this.host = host;
		this.result = result;
	}

	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(host.activity).dismiss();
		MyCouponActivity.showDrawResult(host.activity, result.message);
	}

}
