/*
 * Runnable whose only job is to ask the activity to load its coupons again.
 */
package unnamed;

import cn.ralrotra.client3779080.MyCouponActivity;

public final class CouponRefreshRunnable implements Runnable {

	private MyCouponActivity activity;

	public CouponRefreshRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.loadCoupons(activity);
	}

}
