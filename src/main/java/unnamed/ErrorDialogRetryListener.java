/*
 * Handles the retry button of the commit error dialog by reopening the progress dialog and running
 * the view's commit task again on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.ActionView;

final class ErrorDialogRetryListener
  implements DialogInterface.OnClickListener
{
  private ActionErrorDialog dialog;

  ErrorDialogRetryListener(ActionErrorDialog actionErrorDialog)
  {
    dialog = actionErrorDialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int id)
  {
    // The dialog is shown before the task starts, since the commit task dismisses it on every
    // outcome.
    ActionView.getProgressDialog(dialog.task.view).show();
    new Thread(ActionView.getCommitTask(dialog.task.view)).start();
  }
}
