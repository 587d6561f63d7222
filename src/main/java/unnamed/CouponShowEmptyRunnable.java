/*
 * UI-thread task posted by CouponLoadRunnable when no coupons came back; it hides the list view
 * and reveals the empty view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.MyCouponActivity;

final class CouponShowEmptyRunnable implements Runnable {
	private CouponLoadRunnable host;

	CouponShowEmptyRunnable(CouponLoadRunnable host) {
		this.host = host;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(host.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(host.activity).setVisibility(View.VISIBLE);
	}

}
