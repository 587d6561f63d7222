/*
 * Handles the exit button of the commit error dialog by finishing the activity that owns the
 * action view, reached through the dialog's task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.ActionView;

final class ErrorDialogExitListener
  implements DialogInterface.OnClickListener
{
  private ActionErrorDialog dialog;

  ErrorDialogExitListener(ActionErrorDialog actionErrorDialog)
  {
    dialog = actionErrorDialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int id)
  {
    ActionView.getActivity(dialog.task.view).finish();
  }
}
