/*
 * Retries content loading. It sets the activity's loading flag before starting the load task on a
 * new thread, which is the same order MainLocationListener uses.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.main;

final class LoadRetryClickListener
  implements DialogInterface.OnClickListener
{
  private LoadErrorDialogRunnable errorDialog;

  LoadRetryClickListener(LoadErrorDialogRunnable loadErrorDialogRunnable)
  {
    errorDialog = loadErrorDialogRunnable;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int id)
  {
    AppUtil.log("loadContent Start 4");
    // Setting the flag first makes the location listener's isLoading check skip starting a second
    // load.
    main.setLoading(errorDialog.activity, true);
    new Thread(main.getLoadContentTask(errorDialog.activity)).start();
  }
}
