/*
 * Shows the cover hint string through the evaluation view when the picture button is tapped and no
 * cover entry exists.
 */
package unnamed;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopEvaluationView;

final class WeShopEvaluationPicHintRunnable implements Runnable {

  private WeShopEvaluationPicClickListener owner;

  WeShopEvaluationPicHintRunnable(WeShopEvaluationPicClickListener owner) {
    this.owner = owner;
  }

  public void run() {
    WeShopEvaluationView.showMessage(owner.view,
        WeShopEvaluationView.getActivity(owner.view),
        WeShopEvaluationView.getActivity(owner.view).getString(R.string.evaluation_cover_hint));
  }
}
