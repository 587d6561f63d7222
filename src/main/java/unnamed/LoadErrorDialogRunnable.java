/*
 * Shows the content-loading error message in a dialog. Its retry button restarts loading, and its
 * second button is handled by LoadCancelClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3779080.main;

public final class LoadErrorDialogRunnable
  implements Runnable
{
  final main activity;
  private Exception error;

  public LoadErrorDialogRunnable(main main, Exception exception)
  {
    activity = main;
    error = exception;
  }

  @Override
  public final void run()
  {
    new AlertDialog.Builder(activity).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223, new LoadRetryClickListener(this)).setNegativeButton(2131165275, new LoadCancelClickListener(this)).show();
  }
}
