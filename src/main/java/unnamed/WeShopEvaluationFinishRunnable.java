/*
 * Success path of the order-finish submit: it shows the same toast as the comment path but sets
 * result code 60235 instead of 222, then finishes the activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopEvaluationView;

final class WeShopEvaluationFinishRunnable implements Runnable {

  private WeShopEvaluationSubmitTask task;

  WeShopEvaluationFinishRunnable(WeShopEvaluationSubmitTask owner) {
    task = owner;
  }

  public void run() {
    Toast.makeText(WeShopEvaluationView.getActivity(task.owner.view),
        R.string.evaluation_success_hint,
        Toast.LENGTH_SHORT).show();
    WeShopEvaluationView.getActivity(task.owner.view).setResult(60235);
    WeShopEvaluationView.getActivity(task.owner.view).finish();
  }
}
