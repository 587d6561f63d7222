/*
 * Holds just the activity and, when run, calls its loadCoupons, exactly as CouponRefreshRunnable
 * does.
 */
package unnamed;

import cn.ralrotra.client3779080.MyCouponActivity;

public final class CouponReloadRunnable implements Runnable {

	private MyCouponActivity activity;

	public CouponReloadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.loadCoupons(activity);
	}
}
