package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3779080.main;

/**
 * Shows a server notification. An empty URL gets a different pair of button labels, since there is
 * nothing to open. The URL must not be null.
 */
public final class NotifyDialogRunnable
  implements Runnable
{
  final main activity;
  final String checkDate;
  final String notifyId;
  final String url;
  private String message;

  public NotifyDialogRunnable(main main, String s, String s1, String s2, String s3)
  {
    activity = main;
    url = s;
    message = s1;
    notifyId = s2;
    checkDate = s3;
  }

  @Override
  public final void run()
  {
    String s = activity.getString(2131165269);
    String s1 = activity.getString(2131165270);
    
    if (url.equals(""))
    {
      s = activity.getString(2131165271);
      s1 = activity.getString(2131165272);
    }
    
    new AlertDialog.Builder(activity).setIcon(2130837672).setTitle(2131165248).setMessage(message).setPositiveButton(s, new NotifyOpenClickListener(this)).setNegativeButton(s1, new NotifyCancelClickListener(this)).show();
  }
}
