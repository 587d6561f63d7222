/*
 * Opens the picture picker for a result, with request code 60234, passing the first cover entry,
 * action type 200007 and the current selection. If there are no cover entries, it posts a hint
 * message instead. The activity-result listener, which checks the same request code, receives the
 * chosen pictures.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopEvaluationView;

import java.io.Serializable;

/** 图片处理，如果没有封面信息提出提示，否则转到选择图片页面 */
public final class WeShopEvaluationPicClickListener implements View.OnClickListener {

  /**
   * Package-visible so the hint runnable can reach the view.
   */
  final WeShopEvaluationView view;

  public WeShopEvaluationPicClickListener(WeShopEvaluationView view) {
    this.view = view;
  }

  public void onClick(View v) {

    if (WeShopEvaluationView.getCoverList(view).size() > 0) {
      Intent intent = new Intent(WeShopEvaluationView.getActivity(view), BaseActivity.class);
      ActionItem item = new ActionItem();
      item.type = 200007;
      // Only the first cover entry is passed; it is cast to Serializable for the extra.
      intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(view).get(0));
      intent.putExtra("ActionItem", item);
      intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(view));
      WeShopEvaluationView.getActivity(view).startActivityForResult(intent, 60234);
    } else {
      WeShopEvaluationView.getHandler(view).post(new WeShopEvaluationPicHintRunnable(this));
    }
  }
}
