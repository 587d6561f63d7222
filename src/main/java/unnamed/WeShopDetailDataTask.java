/*
 * Fetches an item's detail page off the UI thread and shows it. doInBackground builds the
 * WsItemDetail address and returns either the response node or the exception it threw.
 * onPostExecute then runs on the UI thread and shows an error for an exception or an unsuccessful
 * StatusInfo. Otherwise it hands the node to the activity's item page view.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/** Loads an item (specs, SKUs, shop, newest comments) and shows it on the activity's item page. */
public final class WeShopDetailDataTask extends AsyncTask {
    private BaseActivity activity;
    private ActionItem item;
    private String requestParam;

    public WeShopDetailDataTask(BaseActivity activity, ActionItem item, Object options, String requestParam) {
        this.activity = activity;
        this.item = item;
        this.requestParam = requestParam;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // requestParam is appended right after the item's actionParam, so it must be empty or
            // start with a separator such as "&", or it would merge into the last value.
            return HttpClient.request(activity, ServerConfig.getServerUrl(activity, "/weshop/item/WsItemDetail." + ServerConfig.pageSuffix + "?")
                    + item.actionParam + requestParam + ServerConfig.getCommonParams(activity), 0, true, false);
        } catch (Exception e) {
            // The exception is returned rather than thrown so that onPostExecute can show its
            // message on the UI thread.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof Exception) {
            ActionDispatcher.showError(activity, ((Exception) result).getMessage(), null);
            return;
        }
        // Only non-exception results reach this point, so the cast to JsonNode assumes
        // HttpClient.request returned a node.
        ActionData status = new ActionData(((JsonNode) result).getObject("StatusInfo"));
        if (status.success)
            WeShopDetailPageView.showItem(WeShopDetailPageView.of(activity), (JsonNode) result);
        else
            ActionDispatcher.showError(activity, status.message, status);
    }
}
