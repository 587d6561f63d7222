/*
 * Handles the positive button of the notification dialog. It stores the notice id and check date
 * in the activity's settings under NotifyLastID and NotifyLastCheckDate, then opens the URL with
 * an ACTION_VIEW intent when one is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3779080.main;

final class NotifyOpenClickListener
  implements DialogInterface.OnClickListener
{
  private NotifyDialogRunnable notifyTask;

  NotifyOpenClickListener(NotifyDialogRunnable notifyDialogRunnable)
  {
    notifyTask = notifyDialogRunnable;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int id)
  {
    main
      .getSettings(notifyTask.activity).put("NotifyLastID", notifyTask.notifyId);
    main
      .getSettings(notifyTask.activity).put("NotifyLastCheckDate", notifyTask.checkDate);
    
    // The settings are written first, so the notice is recorded even when there is no URL to open.
    if (!notifyTask.url.equals(""))
    {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notifyTask.url));
      notifyTask.activity.startActivity(intent);
    }
  }
}
