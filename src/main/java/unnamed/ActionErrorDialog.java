/*
 * Shows the exception message from a failed commit in an alert with a retry button and an exit
 * button, then marks the action view completed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3779080.view.ActionView;

final class ActionErrorDialog implements Runnable
{
  ActionErrorDialog(ActionCommitTask actionCommitTask, Exception ex)
  {
    task = actionCommitTask;
    error = ex;
  }

  private Exception error;
  final ActionCommitTask task;

  @Override
  public final void run()
  {
    try
    {
      new AlertDialog.Builder(ActionView.getActivity(task.view)).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223, new ErrorDialogRetryListener(this)).setNegativeButton(2131165225, new ErrorDialogExitListener(this)).show();
      ActionView.setCompleted(task.view, Boolean.valueOf(true));
      return;
    }
    catch (Exception exception)
    {
      return;
    }
  }
}
