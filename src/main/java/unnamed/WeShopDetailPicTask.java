/*
 * Loads an item page's pictures and buyers. The constructor finds the activity's page view, and
 * doInBackground requests WsItemPics for that view's action item. onPostExecute passes only a
 * successful answer to the view.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/** Loads the pictures and buyers of the item on the activity's item page. */
public final class WeShopDetailPicTask extends AsyncTask {
    private BaseActivity activity;
    private WeShopDetailPageView view;

    public WeShopDetailPicTask(BaseActivity activity) {
        this.activity = activity;
        // The view is looked up once, on the thread that creates the task, and the background step
        // then reads its action item.
        this.view = WeShopDetailPageView.of(activity);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return HttpClient.request(activity, ServerConfig.getServerUrl(activity, "/weshop/item/WsItemPics." + ServerConfig.pageSuffix + "?")
                    + WeShopDetailPageView.getActionItem(view).actionParam + ServerConfig.getCommonParams(activity), 0, true, false);
        } catch (Exception e) {
            AppUtil.logError("WeShopDetailPicTask", "pictures not loaded", e);
            // A failure is logged and returned as null, so the pictures are left out while the
            // rest of the item page stays as it is.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // A null result and a StatusInfo whose success is false both skip the update.
        if (result != null && ((JsonNode) result).getObject("StatusInfo").getBoolean("success"))
            WeShopDetailPageView.showPictures(view, (JsonNode) result);
    }
}
