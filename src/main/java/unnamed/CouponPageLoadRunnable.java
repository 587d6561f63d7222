/*
 * Worker-thread pager for the coupon list. It requests the activity's current page with a page
 * size of 20 and stores the parsed response on the activity. From that response it updates the
 * page counters, the list view's hasMore flag and the shared coupon list, then posts
 * CouponListUpdateRunnable or CouponEmptyRunnable. A non-success status changes nothing but the
 * stored response, and exceptions are only logged.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3779080.MyCouponActivity;

/**
 * 分页加载优惠券列表的线程类
 */
public final class CouponPageLoadRunnable implements Runnable {

	final MyCouponActivity activity;

	public CouponPageLoadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			// 当前页
			int currentPage = MyCouponActivity.getCurrentPage(activity);
			String apiUrl = ServerConfig.getApiUrl(context, "");
			String userCouponUrl = "/weshop/coupon/wsusercouponlist.json?&CurrentPage="+
					currentPage+"&PageSize=20";
			userCouponUrl = apiUrl
					+ userCouponUrl
					+ ServerConfig.getCommonParams(context);
			MyCouponActivity.setCouponResponse(activity, new CouponListResponse(
					HttpClient.request(context, userCouponUrl, 0, true, false)));
			if (MyCouponActivity.getCouponResponse(activity).status.success) {
				// 如果有分页返回，则获取分页信息
				if (MyCouponActivity.getCouponResponse(activity).page != null) {
					// When no page info comes back, both counters keep their earlier values.
					MyCouponActivity.setTotalPages(activity, MyCouponActivity.getCouponResponse(activity).page.totalPages);
					MyCouponActivity.setCurrentPage(activity, MyCouponActivity.getCouponResponse(activity).page.currentPage);
				}
				// 当前页等于总页数，不能加载更多
				if (MyCouponActivity.getCurrentPage(activity) == MyCouponActivity.getTotalPages(activity)) {
					MyCouponActivity.getCouponListView(activity).hasMore = false;
				} else {
					// For example, page 2 of 5 leaves hasMore true, while page 5 of 5 sets it
					// false.
					MyCouponActivity.getCouponListView(activity).hasMore = true;
				}
				// 更新列表
				if (MyCouponActivity
						.getCurrentPage(activity) > 1) {
					// Pages after the first are appended to the list and page 1 replaces it. This
					// change happens on the worker thread, before the UI update is posted.
					MyCouponActivity.getCouponList(activity).addAll(
							MyCouponActivity.getCouponResponse(activity).coupons);
				} else {
					MyCouponActivity.setCouponList(activity, MyCouponActivity.getCouponResponse(activity).coupons);
				}
				if (MyCouponActivity.getCouponResponse(activity).promotionCoupons != null
						&& MyCouponActivity.getCouponResponse(activity).promotionCoupons.size() > 0) {
					// Promotion coupons are appended after the page's coupons on every successful
					// load that returns some, later pages included.
					MyCouponActivity.getCouponList(activity).addAll(
							MyCouponActivity.getCouponResponse(activity).promotionCoupons);
				}
				// 如果返回结果为非空且有数据，则显示
				if ((MyCouponActivity.getCouponList(activity) != null)
						&& MyCouponActivity.getCouponList(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponListUpdateRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponEmptyRunnable(this));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
