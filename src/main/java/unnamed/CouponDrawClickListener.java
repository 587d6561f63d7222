/*
 * Click handler for the coupon-code dialog's confirm button. It passes the typed code to the
 * activity's draw routine and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3779080.MyCouponActivity;

public final class CouponDrawClickListener implements View.OnClickListener {

	private MyCouponActivity activity;

	private EditText input;

	private Dialog dialog;

	public CouponDrawClickListener(MyCouponActivity activity, EditText input,
			Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// 输入优惠码对话框
		if (input.getText().length() > 0 && !input.getText().equals("")) {
			MyCouponActivity.drawCoupon(activity, input.getText().toString());
		}
		// The dialog closes whether or not a draw was started, so an empty input simply dismisses
		// it.
		dialog.dismiss();
	}

}
