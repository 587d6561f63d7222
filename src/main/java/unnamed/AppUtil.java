package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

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

    /** One page of a content item from the server; a reload skips the cache. */
    public static ContentShowInfo getContentShowInfo(Activity context, int itemType, String itemId, String url, String extra, int page,
            int noOptimize, int navId, String refresh, int screenWidth, ActionItem item, boolean reload) throws Exception {
        String address = ServerConfig.getServerUrl(context, "/weshop/content/ContentShow." + ServerConfig.pageSuffix + "?ItemType=" + itemType
                + "&ItemID=" + ServerConfig.encode(itemId) + "&Url=" + ServerConfig.encode(url) + "&Extra=" + ServerConfig.encode(extra)
                + "&Page=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + navId + "&Refresh=" + refresh + "&Width=" + screenWidth
                + ServerConfig.getCommonParams(context));
        return new ContentShowInfo(HttpClient.request(context, address, reload ? 0 : item.cacheSeconds, true, true));
    }

    /**
     * Reads an in-app link: "action:N" (index into the app's actions), "actiongroup:N" (a menu group
     * id); http and https addresses load in the WebView; anything else is left to the caller.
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
        else
            action.loadInWebView = scheme.equals("http") || scheme.equals("https");
        return action;
    }
}
