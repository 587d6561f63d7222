package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.PaylistActivity;
import cn.ralrotra.client3779080.R;

public final class AppUtil {
    private static final String TAG = "ZhuiDebug";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    /** Icon and image addresses from the server are used as given; relative ones are put on the server. */
    public static String getImageUrl(Context context, String url, int width, int height) {
        if (url == null || url.length() == 0 || url.contains("://"))
            return url;
        return ServerConfig.getServerUrl(context, url);
    }

    public static String getImageUrl(Context context, String url, int width) {
        return getImageUrl(context, url, width, 0);
    }

    public static String getSizedImageUrl(Context context, String url, int width, int height) {
        return getImageUrl(context, url, width, height);
    }

    /** One page of the list that the params name. */
    public static ListResult getListData(BaseActivity activity, String params, int page, int pageSize) throws Exception {
        return new ListResult(HttpClient.request(activity, ServerConfig.getServerUrl(activity, "/weshop/list/List." + ServerConfig.suffix + "?Page=")
                + page + "&PageSize=" + pageSize + params + ServerConfig.getCommonParams(activity), 0, true, true));
    }

    public static ModuleData loadModule(Activity activity, int moduleId, String params) throws Exception {
        return new ModuleData(HttpClient.request(activity, ServerConfig.getServerUrl(activity, "/weshop/module/Module." + ServerConfig.suffix
                + "?ModuleID=") + moduleId + params + ServerConfig.getCommonParams(activity), 0, true, true));
    }

    /** A detail page from the server address url with the params; this server needs none of the other arguments. */
    public static PageData loadPage(Activity activity, String url, String title, String extra, String params, int page, int mode,
            String key, String filter, int pageSize, ActionItem source, boolean login) throws Exception {
        return new PageData(HttpClient.request(activity, ServerConfig.getServerUrl(activity, url) + "?" + params + ServerConfig.getCommonParams(activity), 0, true, true));
    }

    /** A message about a payment; closing it ends the payment screen. */
    public static void showDialog(PaylistActivity activity, String title, String message, int icon) {
        new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.confirm, new PayDialogDismissListener(activity)).show();
    }

    public static ProgressDialog showProgress(Activity activity, String title, String message, boolean cancelable) {
        return ProgressDialog.show(activity, title, message, true, cancelable);
    }

    /** Opens the home menu group with this id, fetched from the server: several items as tabs, one alone. */
    static void openGroup(final Context context, final String id) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    final ActionGroup group = new ActionGroup(HttpClient.request(context, ServerConfig.getServerUrl(context, "/weshop/app/ActionItems."
                            + ServerConfig.suffix + "?GroupID=") + id + ServerConfig.getCommonParams(context), 0, true, true));
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            if (group.items.size() > 1)
                                ActionLauncher.open(context, group.items.get(0), new ActionGroupOptions(true, group, null));
                            else if (group.items.size() == 1)
                                ActionLauncher.open(context, group.items.get(0), null);
                        }
                    });
                } catch (Exception e) {
                    log("openGroup " + id + ": " + e);
                }
            }
        }).start();
    }

    /**
     * Reads an in-app link: "action:N" (index into the app's actions), "actiongroup:N" (a menu group
     * id); "actionitems:N" opens the server's menu group N at once; http and https addresses load in the WebView; anything else is left to the caller.
     */
    public static UrlAction handleUrl(Context context, String url) {
        UrlAction action = new UrlAction();
        int colon = url.indexOf(':');
        String scheme = colon < 0 ? "" : url.substring(0, colon).toLowerCase();
        action.value = colon < 0 ? url : url.substring(colon + 1);
        if (scheme.equals("action"))
            action.type = UrlActionType.ACTION;
        else if (scheme.equals("actiongroup"))
            action.type = UrlActionType.ACTIONGROUP;
        else if (scheme.equals("actionitems"))
            openGroup(context, action.value);
        else
            action.loadInWebView = scheme.equals("http") || scheme.equals("https");
        return action;
    }
}
