package cn.ralrotra.client3779080.view;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.ActionData;
import unnamed.ActionDispatcher;
import unnamed.HttpClient;
import unnamed.JsonNode;
import unnamed.ServerConfig;

/**
 * Fetches a server answer on a worker thread. A successful answer goes to done() on the UI
 * thread; a failed status or an error shows its message.
 */
abstract class ViewLoader implements Runnable {
    private final BaseActivity activity;
    private final String url;

    ViewLoader(BaseActivity activity, String path) {
        this.activity = activity;
        url = ServerConfig.getServerUrl(activity, path) + ServerConfig.getCommonParams(activity);
        new Thread(this).start();
    }

    abstract void done(JsonNode node);

    public final void run() {
        try {
            final JsonNode node = HttpClient.request(activity, url, 0, true, false);
            ActionData status = new ActionData(node.getObject("StatusInfo"));
            if (!status.success) {
                ActionDispatcher.showError(activity, status.message, status);
                return;
            }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    done(node);
                }
            });
        } catch (Exception e) {
            ActionDispatcher.showError(activity, activity.getString(R.string.network_error), null);
        }
    }
}
