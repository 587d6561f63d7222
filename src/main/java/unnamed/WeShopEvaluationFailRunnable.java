/*
 * Shows the status message of a failed comment-mode submit. The submit thread posts it to the
 * view's handler.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopEvaluationView;

final class WeShopEvaluationFailRunnable implements Runnable {

  private WeShopEvaluationSubmitTask task;
  private CommentResult result;

  WeShopEvaluationFailRunnable(WeShopEvaluationSubmitTask owner, CommentResult result) {
    task = owner;
    this.result = result;
  }

  public void run() {
    WeShopEvaluationView.showMessage(task.owner.view,
        WeShopEvaluationView.getActivity(task.owner.view),
        result.status.message);
  }
}
