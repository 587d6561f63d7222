/*
 * On press or release, gives the touched view focus if it lacks it. It returns false on every
 * path, so the event still reaches the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3779080.main;

public final class FocusOnTouchListener
  implements View.OnTouchListener
{
  public FocusOnTouchListener(main main)
  {
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionevent)
  {
    
	switch (motionevent.getAction())
    {
    default:
      return false;
    	
    case MotionEvent.ACTION_DOWN :
     case MotionEvent.ACTION_UP :
        if(!view.hasFocus())
            view.requestFocus();
    }
    return false;
  }
}
