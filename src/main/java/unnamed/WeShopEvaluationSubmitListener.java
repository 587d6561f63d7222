/*
 * Hides the keyboard first. If the view reports that the comment cannot be sent, it shows a hint
 * toast; otherwise it joins the ids of the uploaded pictures and starts the submit on a new
 * thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopEvaluationView;

/**
 * 提交评论事件处理，不能提交时提出提示，否则带上已上传图片的Id提交
 */
public final class WeShopEvaluationSubmitListener implements View.OnClickListener {

  final WeShopEvaluationView view;
  /**
   * Its commentMode decides which submit path the task takes.
   */
  final ActionItem item;

  public WeShopEvaluationSubmitListener(WeShopEvaluationView view, ActionItem item) {
    this.view = view;
    this.item = item;
  }

  public void onClick(View v) {
    WeShopEvaluationView.getInputMethodManager(view)
        .hideSoftInputFromWindow(WeShopEvaluationView.getContentEdit(view).getWindowToken(), 0);
    if (!WeShopEvaluationView.canSubmit(view)) {
      // 不能发表评论
      Toast.makeText(WeShopEvaluationView.getActivity(view), R.string.evaluation_hint, Toast.LENGTH_SHORT)
          .show();
    } else {
      // 获取图片Id
      String picIds = "";
      for (int i = 0; i < WeShopEvaluationView.getUploadedPics(view).size(); i++) {
        // Only the first file of each upload result is used, and every id is followed by a comma:
        // ids 7 and 9 give "7,9,"; with no uploads the string is empty.
        picIds += ((UploadedFile) ((UploadResult) WeShopEvaluationView.getUploadedPics(view).get(i))
            .files.get(0)).id + ",";
      }
      // 发送评论请求
      new Thread(new WeShopEvaluationSubmitTask(this, picIds)).start();
    }
  }
}
