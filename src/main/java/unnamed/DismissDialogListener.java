/*
 * Click listener for a coupon dialog button: it dismisses the dialog it was given, then refreshes
 * the coupon activity so the list reflects any change.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3779080.MyCouponActivity;

public final class DismissDialogListener implements View.OnClickListener {
    private MyCouponActivity activity;
    private Dialog dialog;

    public DismissDialogListener(MyCouponActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        MyCouponActivity.refresh(this.activity);
    }
}
