package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.ralrotra.client3779080.MyApplication;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/**
 * Starts the page's background loads when its content is shown.
 */
public final class WeShopDetailLoader implements ContentShowCallback {

  private WeShopDetailPageView view;
  private WeShopDetailContext params;

  public WeShopDetailLoader(WeShopDetailPageView view, WeShopDetailContext params) {
    this.view = view;
    this.params = params;
  }

  @Override
  public void onRefresh() {
    // The detail task runs only when detail info exists and the options ask for it. requestParam
    // is passed through unchanged.
    if (WeShopDetailPageView.getDetailInfo(view) != null && params.options.loadDetail) {
      WeShopDetailPageView.setDataTask(view,
          new WeShopDetailDataTask(WeShopDetailPageView.getActivity(view),
              WeShopDetailPageView.getDetailInfo(view), null, params.requestParam));
      // On API 11 and up, the tasks run on the shared parallel pool, so they do not wait behind
      // other AsyncTasks and leave no pool behind. Older versions use plain execute().
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        WeShopDetailPageView.getDataTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      } else {
        WeShopDetailPageView.getDataTask(view).execute();
      }
    }
    // The picture task is skipped in simple mode, whatever the detail check above decided.
    if (!MyApplication.simpleMode) {
      WeShopDetailPageView.setPicTask(view,
          new WeShopDetailPicTask(WeShopDetailPageView.getActivity(view)));
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        WeShopDetailPageView.getPicTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      } else {
        WeShopDetailPageView.getPicTask(view).execute();
      }
    }
  }
}
