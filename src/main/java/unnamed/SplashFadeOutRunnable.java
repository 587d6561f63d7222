/*
 * Fades the activity's splash view from full to zero opacity over one second and sets it to GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3779080.main;

public final class SplashFadeOutRunnable
  implements Runnable
{
  private main activity;

  public SplashFadeOutRunnable(main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
    alphaanimation.setDuration(1000L);
    main.getSplashView(activity).startAnimation(alphaanimation);
    main.getSplashView(activity).setVisibility(View.GONE);
  }
}
