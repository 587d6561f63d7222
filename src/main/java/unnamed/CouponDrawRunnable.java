/*
 * Worker-thread task that redeems a typed coupon code. It builds the draw URL from the API base,
 * the encoded code and the common parameters, sends it, and posts one of three UI tasks to the
 * activity's handler. A successful status posts CouponDrawSuccessRunnable, any other status posts
 * CouponDrawFailureRunnable, and an exception posts an inline task; each of the three closes the
 * progress dialog.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.ralrotra.client3779080.MyCouponActivity;
import cn.ralrotra.client3779080.R;

import java.net.URLEncoder;

public final class CouponDrawRunnable implements Runnable {
	/**
	 * Package-visible so that the posted success and failure tasks can reach the activity through
	 * their host.
	 */
	final MyCouponActivity activity;

	private String couponCode;

	public CouponDrawRunnable(MyCouponActivity activity, String couponCode) {
		this.activity = activity;
		this.couponCode = couponCode;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			String apiUrl = ServerConfig.getApiUrl(context, "");
			// The entered code becomes the key parameter, e.g. key=ABC123, encoded as UTF-8.
			String drawCouponUrl = "/weshop/coupon/WsDrawCoupon.json?key=" + URLEncoder.encode(couponCode, "UTF-8");
			drawCouponUrl = apiUrl + drawCouponUrl
					+ ServerConfig.getCommonParams(context);
			CouponDrawResponse result = new CouponDrawResponse(
					HttpClient.request(context, drawCouponUrl, 0, true, false));

			if (result.status.success) {
				MyCouponActivity.getHandler(activity).post(new CouponDrawSuccessRunnable(this, result));
			} else {
				MyCouponActivity.getHandler(activity).post(new CouponDrawFailureRunnable(this, result));
			}

		} catch (Exception e) {
			e.printStackTrace();
			// A failed request closes the progress dialog and says so.
			MyCouponActivity.getHandler(activity).post(new Runnable() {
				public void run() {
					MyCouponActivity.getProgressDialog(activity).dismiss();
					Toast.makeText(MyCouponActivity.getContext(activity), R.string.network_error, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

}
