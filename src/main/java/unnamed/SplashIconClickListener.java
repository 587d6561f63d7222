/*
 * When the splash image is tapped, opens the first action item from the load task's list, then
 * cancels the pending splash fade and hides the splash. An empty list makes the tap do nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.main;

final class SplashIconClickListener implements View.OnClickListener
{
  private SplashIconLoadTask task;
  
  SplashIconClickListener(SplashIconLoadTask task)
  {
	this.task = task;
  }

  @Override
  public final void onClick(View view)
  {
      if(task.items.size() > 0)
      {
        ActionLauncher.open(task.activity, (ActionItem)task.items.get(0), null);
        main.getHandler().removeCallbacks(main.getSplashFadeTask(task.activity));
        main.getSplashView(task.activity).setVisibility(View.GONE);
      }
  }
}
