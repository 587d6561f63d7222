/*
 * Posted to the UI handler after a successful comment-mode submit. It shows the success toast,
 * sets result code 222 and finishes the activity, reaching the view through the submit task's
 * listener.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopEvaluationView;

final class WeShopEvaluationDoneRunnable implements Runnable {

  private WeShopEvaluationSubmitTask task;

  WeShopEvaluationDoneRunnable(WeShopEvaluationSubmitTask owner) {
    task = owner;
  }

  public void run() {
    Toast.makeText(WeShopEvaluationView.getActivity(task.owner.view),
        R.string.evaluation_success_hint,
        Toast.LENGTH_SHORT).show();
    WeShopEvaluationView.getActivity(task.owner.view).setResult(222);
    WeShopEvaluationView.getActivity(task.owner.view).finish();
  }
}
