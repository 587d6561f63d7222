/*
 * Sends the evaluation off the UI thread by one of two paths, chosen by the action item's
 * commentMode: a comment call through AppUtil.sendComment, or a request to the order-finish page.
 * Each outcome is passed to a runnable posted on the view's handler, so messages and finishing
 * happen there. Any exception is turned into an error message in the same way.
 */
package unnamed;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class WeShopEvaluationSubmitTask implements Runnable {

  private String picIds;
  final WeShopEvaluationSubmitListener owner;

  WeShopEvaluationSubmitTask(WeShopEvaluationSubmitListener listener, String ids) {
    owner = listener;
    picIds = ids;
  }

  public void run() {
    try {
      String content = WeShopEvaluationView.getContentEdit(owner.view).getText().toString();
      // Empty text with pictures gets a default comment; empty text with no pictures is sent as it
      // is.
      if (content.equals("") && !picIds.equals("")) {
        content = WeShopEvaluationView.getActivity(owner.view).getString(R.string.evaluation_defult);
      }
      if (owner.item.commentMode) {
        CommentResult result = AppUtil.sendComment(WeShopEvaluationView.getActivity(owner.view),
            0L,
            content,
            0L,
            0L,
            0L,
            picIds,
            WeShopEvaluationView.getRequestParams(owner.view));
        if (!result.status.success) {
          WeShopEvaluationView.getHandler(owner.view).post(new WeShopEvaluationFailRunnable(this, result));
        } else {
          WeShopEvaluationView.getHandler(owner.view).post(new WeShopEvaluationDoneRunnable(this));
        }
      } else {
        // 微店评论接口
        BaseActivity activity = WeShopEvaluationView.getActivity(owner.view);
        final String requestPath = "/weshop/order/WsOrderFinish." + ServerConfig.pageSuffix + "?";
        String commomParams = WeShopEvaluationView.getRequestParams(owner.view);
        // URLEncoder.encode without a charset uses the platform default encoding.
        String msg = URLEncoder.encode(content);
        String PicIds = URLEncoder.encode(picIds);
        // The URL joins the server base, the page path ending in "?", the view's request params,
        // msg and PicIds, and then the common params, so the view's params follow "?" directly.
        final String urlString = ServerConfig.getServerUrl(activity, "") + requestPath + commomParams
            + "&msg=" + msg + "&PicIds=" + PicIds + ServerConfig.getCommonParams(activity);
        // Success is read from the StatusInfo child of the response.
        ActionData actionData = new ActionData(
            HttpClient.request(activity, urlString, 0, true, false).getChild("StatusInfo"));
        if (!actionData.success) {
          WeShopEvaluationView.getHandler(owner.view).post(new WeShopEvaluationFailMsgRunnable(this, actionData));
        } else {
          WeShopEvaluationView.getHandler(owner.view).post(new WeShopEvaluationFinishRunnable(this));
        }
      }
    } catch (Exception e) {
      // Failures from reading the text, building the request or reading the response all end up
      // here.
      WeShopEvaluationView.getHandler(owner.view).post(new WeShopEvaluationErrorMsgRunnable(this, e));
    }
  }
}
