/*
 * Click listener that only dismisses the given dialog; the activity passed to the constructor is
 * not kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3779080.MyCouponActivity;

public final class DialogDismissListener implements View.OnClickListener {

	private Dialog dialog;

	public DialogDismissListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
