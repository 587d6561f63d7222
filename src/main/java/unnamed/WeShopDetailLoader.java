package unnamed;

import android.os.Build;

import cn.ralrotra.client3779080.MyApplication;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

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
      // On API 11 and up, each task gets a fresh pool with three core threads, so it does not wait
      // behind other AsyncTasks. Older versions use plain execute().
      if (Build.VERSION.SDK_INT >= 11) {
        WeShopDetailPageView.getDataTask(view).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()));
      } else {
        WeShopDetailPageView.getDataTask(view).execute();
      }
    }
    // The picture task is skipped in simple mode, whatever the detail check above decided.
    if (!MyApplication.simpleMode) {
      WeShopDetailPageView.setPicTask(view,
          new WeShopDetailPicTask(WeShopDetailPageView.getActivity(view)));
      if (Build.VERSION.SDK_INT >= 11) {
        WeShopDetailPageView.getPicTask(view).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()));
      } else {
        WeShopDetailPageView.getPicTask(view).execute();
      }
    }
  }
}
