/*
 * Shows the server's status message after a failed order-finish submit. It runs through the view's
 * handler, so the submit thread does not touch the view.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopEvaluationView;

final class WeShopEvaluationFailMsgRunnable implements Runnable {

  private WeShopEvaluationSubmitTask task;
  private ActionData result;

  WeShopEvaluationFailMsgRunnable(WeShopEvaluationSubmitTask owner, ActionData actionData) {
    task = owner;
    this.result = actionData;
  }

  public void run() {
    WeShopEvaluationView.showMessage(task.owner.view,
        WeShopEvaluationView.getActivity(task.owner.view),
        result.message);
  }
}
