/*
 * CouponPageLoadRunnable posts this when the merged coupon list ends up empty; on the UI thread it
 * hides the list view and shows the empty view instead.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.MyCouponActivity;

final class CouponEmptyRunnable implements Runnable {

	private CouponPageLoadRunnable host;

	CouponEmptyRunnable(CouponPageLoadRunnable host) {
		this.host = host;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(host.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(host.activity).setVisibility(View.VISIBLE);
	}

}
