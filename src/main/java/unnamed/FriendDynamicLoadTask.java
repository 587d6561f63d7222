/*
 * Loads the first page of friend activity off the UI thread and then presents it in the way
 * launchMode selects: starting BaseActivity, starting it for a result, or adding a
 * WeShopFriendDynamicView to a container the caller supplies. The constructor shows a loading
 * dialog at once, and onPostExecute dismisses it. The loaded result is kept in a field that is
 * written on the worker thread and read on the UI thread. A null result or a failed status is
 * reported through ActionDispatcher.showError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.LayoutRelative;
import cn.ralrotra.client3779080.view.WeShopFriendDynamicView;

/**
 * 获取好友动态
 */
public final class FriendDynamicLoadTask extends AsyncTask {
  private ActionItem actionItem;
  private int launchMode;
  private Intent intent;
  private Context context;
  private ActionGroupOptions innerItem;
  /**
   * loadDynamicList writes this field on the worker thread; onPostExecute reads the field rather
   * than its parameter, though both hold the same value.
   */
  private FriendDynamicResult result;
  private LoadingDialog loadingDialog;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;

  /**
   * @param launchMode 0为启动新的Activity；1为以startActivityForResult启动；小于0时在container中添加WeShopFriendDynamicView组件展示
   * @param container 如果launchMode小于0，需要设置该参数作为WeShopFriendDynamicView组件父布局
   * @param layoutParams 如果launchMode小于0，需要设置该参数作为WeShopFriendDynamicView组件的布局参数
   */
  public FriendDynamicLoadTask(Context context, ActionItem actionItem, int launchMode,
      ActionGroupOptions innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
    this.context = context;
    this.actionItem = actionItem;
    this.launchMode = launchMode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    // The dialog is shown as soon as the task is built, before execute is called.
    loadingDialog = LoadingDialog.create(context);
    loadingDialog.show();
  }

  @Override
  protected Object doInBackground(Object[] params) {
    return loadDynamicList();
  }

  @Override
  protected void onPostExecute(Object result) {
    if (this.result != null) {
      if (this.result.status.success) {
        // launchMode 0 or 1 starts BaseActivity with the list and the action fields as extras, and
        // any negative value embeds the view instead; any other positive value builds the intent
        // but starts nothing.
        if (launchMode >= 0) {
          intent = new Intent(context, BaseActivity.class);
          intent.putExtra("FriendDynamicList", this.result);
          intent.putExtra("ActionItem", actionItem);
          intent.putExtra("ZID", actionItem.zid);
          intent.putExtra("ActionID", actionItem.actionId);
          intent.putExtra("SourceID", actionItem.sourceId);
          intent.putExtra("ActionParam", actionItem.actionParam);
          intent.putExtra("InnerItem", innerItem);
          // Without keepInHistory, the started activity is kept off the back stack.
          if (!actionItem.keepInHistory) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          }
          if (launchMode == 0) {
            context.startActivity(intent);
          } else if (launchMode == 1) {
            ((Activity) context).startActivityForResult(intent, 60234);
          }
        } else {
          WeShopFriendDynamicView view = new WeShopFriendDynamicView(context);
          view.setLayoutParams(layoutParams);
          // The cast means context must be a BaseActivity whenever launchMode is negative.
          view.bindData((BaseActivity) context, this.result);
          container.addView(view);
        }
      } else {
        ActionDispatcher.showError((Activity) context, this.result.status.message, this.result.status);
      }
    } else {
      // This branch is reached when loading threw on a first run or returned null.
      ActionDispatcher.showError((Activity) context, context.getString(R.string.unknown_error_hint), null);
    }
    loadingDialog.dismiss();
    super.onPostExecute(result);
  }

  private FriendDynamicResult loadDynamicList() {
    try {
      // Requests page 1 with 20 entries. On an exception the field keeps its earlier value, which
      // is null on a first run, and the dialog is dismissed here as well as again in
      // onPostExecute.
      result = AppUtil.getFriendDynamics(context, 1, 20);
    } catch (Exception e) {
      e.printStackTrace();
      loadingDialog.dismiss();
    }
    return result;
  }
}
