/*
 * Opens a tapped coupon's link through IntentHelper; a tap on a coupon whose url is null does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3779080.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {

	private MyCouponActivity activity;

	public CouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		// The adapter position is one ahead of the coupon list index, so position 3 reads list
		// entry 2.
		if (((CouponItem) MyCouponActivity.getCouponList(activity).get(position - 1)).url != null)
			IntentHelper
					.open(MyCouponActivity.getContext(activity), ((CouponItem) MyCouponActivity
							.getCouponList(activity).get(position - 1)).url, null);
	}
}
