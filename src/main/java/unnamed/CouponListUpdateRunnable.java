/*
 * CouponPageLoadRunnable posts this after a non-empty page merge, so the activity refreshes its
 * coupon list on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3779080.MyCouponActivity;

final class CouponListUpdateRunnable implements Runnable {

	private CouponPageLoadRunnable host;

	CouponListUpdateRunnable(CouponPageLoadRunnable host) {
		this.host = host;
	}

	@Override
	public final void run() {
		MyCouponActivity.updateCouponList(host.activity);
	}

}
