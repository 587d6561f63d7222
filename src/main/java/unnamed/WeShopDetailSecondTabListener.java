/*
 * Click handler that switches the detail page to tab 2; the matching first-tab handler selects tab
 * 1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class WeShopDetailSecondTabListener implements View.OnClickListener {

  private WeShopDetailPageView view;

  public WeShopDetailSecondTabListener(WeShopDetailPageView view) {
    this.view = view;
  }

  public void onClick(View v) {
    view.setTab(2);
  }
}
