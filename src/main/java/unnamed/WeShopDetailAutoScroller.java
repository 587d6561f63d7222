package unnamed;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/**
 * Loops until its thread is interrupted. Every 3 seconds it moves the gallery one step on the UI
 * thread and reverses direction at either end.
 */
public final class WeShopDetailAutoScroller implements Runnable {

  private WeShopDetailPageView view;

  public WeShopDetailAutoScroller(WeShopDetailPageView view) {
    this.view = view;
  }

  public void run() {
    int previous;
    while (true) {
      try {
        // An interrupt ends the loop, and with it the thread.
        Thread.sleep(3000);
      } catch (InterruptedException e) {
        return;
      }
      previous = WeShopDetailPageView.getGallery(view).getSelectedItemPosition();
      // Clears the user-scrolling flag before each automatic step.
      WeShopDetailPageView.setUserScrolling(view, false);
      // 倒叙滚动
      if (WeShopDetailPageView.isReverseScroll(view)) {
        WeShopDetailPageView.getHandler(view).post(WeShopDetailPageView.getGallery(view)::showPrevious);
        // Reverses direction when the step starts at position 0 going back, or at the last index
        // going forward.
        if (previous <= 0) {
          WeShopDetailPageView.setReverseScroll(view, !WeShopDetailPageView.isReverseScroll(view));
        }
      } else {
        WeShopDetailPageView.getHandler(view).post(WeShopDetailPageView.getGallery(view)::showNext);
        if (previous >= WeShopDetailPageView.getDetail(view).shopInfo.picUrls.size() - 1) {
          WeShopDetailPageView.setReverseScroll(view, !WeShopDetailPageView.isReverseScroll(view));
        }
      }
    }
  }
}
