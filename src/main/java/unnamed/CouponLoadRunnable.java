/*
 * Worker-thread loader for the user's coupon list, sent with the fixed query ft=-2. On a
 * successful status it stores the parsed coupons on the activity and posts CouponShowListRunnable
 * or CouponShowEmptyRunnable. An unsuccessful status posts nothing, and an exception is only
 * logged, so the UI stays as it was.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3779080.MyCouponActivity;

public final class CouponLoadRunnable implements Runnable {

	/**
	 * Package-visible for the two posted tasks, which reach the stored coupons through it.
	 */
	final MyCouponActivity activity;

	public CouponLoadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			String apiUrl = ServerConfig.getApiUrl(context, "");
			String userCouponUrl = "/weshop/coupon/wsusercouponlist.json?ft=-2";
			userCouponUrl = apiUrl
					+ userCouponUrl
					+ ServerConfig.getCommonParams(context);
			CouponListResponse result = new CouponListResponse(
					HttpClient.request(context, userCouponUrl, 0, true, false));

			if (result.status.success) {
				// 刷新成功则更新优惠券列表
				MyCouponActivity.setCoupons(activity, result.coupons);
				// 如果返回结果为非空且有数据，则显示
				if ((MyCouponActivity.getCoupons(activity) != null)
						&& MyCouponActivity.getCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponShowListRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponShowEmptyRunnable(this));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
