/*
 * Shows the message of an exception thrown while submitting. It is posted through the view's
 * handler, so the submit thread does not touch the view itself.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopEvaluationView;

final class WeShopEvaluationErrorMsgRunnable implements Runnable {

  private WeShopEvaluationSubmitTask task;
  private Exception error;

  WeShopEvaluationErrorMsgRunnable(WeShopEvaluationSubmitTask owner, Exception e) {
    task = owner;
    error = e;
  }

  public void run() {
    WeShopEvaluationView.showMessage(task.owner.view,
        WeShopEvaluationView.getActivity(task.owner.view),
        error.getMessage());
  }
}
