package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.main;

final class IconClickListener2 implements View.OnClickListener
{
  private IconLoadTask2 task;
  
  IconClickListener2(IconLoadTask2 task1)
  {
	task = task1;
  }

  @Override
  public final void onClick(View view)
  {
      // Opens the first item and dismisses the splash. With no items, the click does nothing.
      if(task.items.size() > 0)
      {
        ActionLauncher.open(task.activity, (ActionItem)task.items.get(0), null);
        main.getHandler().removeCallbacks(main.getSplashFadeTask(task.activity));
        main.getSplashView(task.activity).setVisibility(8);
      }
  }
}
