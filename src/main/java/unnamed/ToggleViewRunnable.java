/*
 * Swaps visibility between two activity views according to a value: "hide" hides the first and
 * shows the second, and any other value does the reverse.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.main;

public final class ToggleViewRunnable
  implements Runnable
{
  private Object value;
  private main activity;

  public ToggleViewRunnable(main activity, Object value)
  {
    this.activity = activity;
    this.value = value;
  }

  @Override
  public final void run()
  {
    // The value's text is compared case-sensitively, so "HIDE" takes the else branch and shows the
    // first view.
    if ("hide".equals(value.toString()))
    {
      activity.findViewById(2131362066).setVisibility(View.GONE);
      activity.findViewById(2131362068).setVisibility(View.VISIBLE);
      return;
    }
    else
    {
      activity.findViewById(2131362066).setVisibility(View.VISIBLE);
      activity.findViewById(2131362068).setVisibility(View.GONE);
      return;
    }
  }
}
