/*
 * UI-thread task posted by CouponLoadRunnable when coupons came back. It shows the list view,
 * hides the empty view, and installs a new CouponAdapter over the coupons that the loader stored
 * on the activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.MyCouponActivity;

final class CouponShowListRunnable implements Runnable {

	private CouponLoadRunnable host;

	CouponShowListRunnable(CouponLoadRunnable host) {
		this.host = host;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(host.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(host.activity).setVisibility(View.GONE);
		MyCouponActivity.getCouponListView(host.activity).setAdapter(
				new CouponAdapter(host.activity, MyCouponActivity.getContext(host.activity), MyCouponActivity
						.getCoupons(host.activity)));
	}

}
