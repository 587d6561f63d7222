/*
 * Shows a notification message in a dialog. The positive button records the notice as seen and,
 * when a URL is present, opens it. The notice id and check date are kept here so the open listener
 * can store them.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3779080.main;

public final class NotifyDialogRunnable
  implements Runnable
{
  final main activity;
  final String checkDate;
  final String notifyId;
  final String url;
  private String message;

  public NotifyDialogRunnable(main main, String url, String message, String notifyId, String checkDate)
  {
    activity = main;
    this.url = url;
    this.message = message;
    this.notifyId = notifyId;
    this.checkDate = checkDate;
  }

  @Override
  public final void run()
  {
    String positiveLabel = activity.getString(2131165269);
    String negativeLabel = activity.getString(2131165270);
    
    // An empty URL switches both buttons to a second pair of labels. The open listener then only
    // records the notice.
    if (url.equals(""))
    {
      positiveLabel = activity.getString(2131165271);
      negativeLabel = activity.getString(2131165272);
    }
    
    new AlertDialog.Builder(activity).setIcon(2130837672).setTitle(2131165248).setMessage(message).setPositiveButton(positiveLabel, new NotifyOpenClickListener(this)).setNegativeButton(negativeLabel, new NotifyCancelClickListener(this)).show();
  }
}
