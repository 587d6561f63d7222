/*
 * On any touch, dismisses the splash at once by removing the pending fade callback from the shared
 * handler and hiding the splash view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3779080.main;

public final class HideOnTouchListener
  implements View.OnTouchListener
{
  private main activity;

  public HideOnTouchListener(main main)
  {
    this.activity = main;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionevent)
  {
    main.getHandler().removeCallbacks(main.getSplashFadeTask(this.activity));
    main.getSplashView(this.activity).setVisibility(View.GONE);
    // Returning true consumes the touch.
    return true;
  }
}
