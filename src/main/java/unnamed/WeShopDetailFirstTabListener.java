/*
 * Click handler that switches the detail page to tab 1; the matching second-tab handler selects
 * tab 2.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class WeShopDetailFirstTabListener implements View.OnClickListener {

  private WeShopDetailPageView view;

  public WeShopDetailFirstTabListener(WeShopDetailPageView view) {
    this.view = view;
  }

  public void onClick(View v) {
    view.setTab(1);
  }
}
