/*
 * CouponDrawRunnable posts this task to the UI handler when the server answers with an
 * unsuccessful status, and it shows the server's own status text.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.MyCouponActivity;

final class CouponDrawFailureRunnable implements Runnable {

	private CouponDrawRunnable host;

	/**
	 * The parsed draw response; only its status message is read here.
	 */
	private CouponDrawResponse result;

	CouponDrawFailureRunnable(CouponDrawRunnable host,
			CouponDrawResponse result) {
		this.host = host;
		this.result = result;
	}

	@Override
	public final void run() {
		// Closes the progress dialog and toasts the status message.
		MyCouponActivity.getProgressDialog(host.activity).dismiss();
		Toast.makeText(MyCouponActivity.getContext(host.activity), result.status.message, Toast.LENGTH_SHORT)
				.show();
	}

}
