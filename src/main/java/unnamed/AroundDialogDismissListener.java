/*
 * Dialog button handler that closes the dialog whichever button was pressed; the view passed to
 * the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.WeShopAroundView;

public final class AroundDialogDismissListener implements DialogInterface.OnClickListener {

	public AroundDialogDismissListener(WeShopAroundView weShopAroundView) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
