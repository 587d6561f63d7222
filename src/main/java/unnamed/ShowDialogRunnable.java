/*
 * Creates and shows an AlertDialog from a prepared builder when run, so a dialog can be shown by
 * posting this to a handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3779080.view.ContentShowView;

public final class ShowDialogRunnable implements Runnable
{
	private AlertDialog.Builder builder;

	public ShowDialogRunnable(ContentShowView view,AlertDialog.Builder builder)
	{
		this.builder=builder;
	}

	@Override
	public final void run()
	{
		builder.create().show();
	}

}
