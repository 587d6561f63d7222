/*
 * Refresh callback that reloads the evaluation view's content from the content info the view
 * already holds.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopEvaluationView;

public final class WeShopEvaluationCallback implements ContentShowCallback {

  private WeShopEvaluationView view;

  public WeShopEvaluationCallback(WeShopEvaluationView view) {
    this.view = view;
  }

  @Override
  public void onRefresh() {
    WeShopEvaluationView.loadContent(view, WeShopEvaluationView.getContentInfo(view));
  }
}
