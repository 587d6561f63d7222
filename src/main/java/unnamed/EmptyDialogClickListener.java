/*
 * Dialog button listener whose click does nothing, so pressing the button only triggers the
 * dialog's own handling, such as dismissing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.BaseActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	public EmptyDialogClickListener(BaseActivity activity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
