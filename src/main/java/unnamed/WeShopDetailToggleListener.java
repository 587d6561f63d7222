/*
 * On a tap, opens or closes the description panel by starting a WeShopDetailSlideTask over the
 * panel's current height: 15 per step to open and -22 per step to close. Taps during a slide are
 * dropped, and on API 11 and up the arrow is rotated to show the new state.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/** 描述栏效果 */
public final class WeShopDetailToggleListener implements View.OnClickListener {

  private WeShopDetailPageView view;

  public WeShopDetailToggleListener(WeShopDetailPageView view) {
    this.view = view;
  }

  public void onClick(View v) {
    // 不在滑动中时才响应
    if (!WeShopDetailPageView.isSliding(view)) {
      if (WeShopDetailPageView.isCollapsed(view)) {
        // 当前描述信息是收起的
        WeShopDetailPageView.getDescriptionLayout(view).setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
          WeShopDetailPageView.getArrowView(view).setRotation(180);
        }
        new WeShopDetailSlideTask(view).execute(new Integer[] {
            // 最终高度
            Math.abs(WeShopDetailPageView.getDescriptionLayout(view).getHeight()),
            // 每次移动高度
            15});
      } else {
        // 当前描述信息没有收起
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
          WeShopDetailPageView.getArrowView(view).setRotation(360);
        }
        new WeShopDetailSlideTask(view).execute(new Integer[] {
            // 最终高度
            Math.abs(WeShopDetailPageView.getDescriptionLayout(view).getHeight()),
            // 每次移动高度
            -22});
      }
    }
  }
}
