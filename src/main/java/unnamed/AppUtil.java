package unnamed;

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

    // area 6: account and order loaders
    public static String getImageUrl(Context context, String url, int size) {
        return getImageUrl(context, url, size, size);
    }

    /** The tracking of an order with the carrier the param names ("&OrderID=N&com=C"). */
    public static LogisticResult queryLogistic(Context context, String param) throws Exception {
        return new LogisticResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "/weshop/order/WsLogisticTrace.")
                + ServerConfig.pageExtension + "?" + param + ServerConfig.getCommonParams(context), 0, true, false));
    }

    public static String getSizedImageUrl(Context context, String url, int size) {
        return getImageUrl(context, url, size, size);
    }

    public static UserInfoResult loadUserInfo(Context context) throws Exception {
        return new UserInfoResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "/passport/UserInfo.")
                + ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(context), 0, true, false));
    }

    /** A user's home page; the param names the user ("&hpUid=N" or "&toUID=N"), none means the logged-in user. */
    public static HomePageData loadHomePage(Context context, String param, int page, int size) throws Exception {
        return new HomePageData(HttpClient.request(context, ServerConfig.getServerUrl(context, "/weshop/user/WsHomePage.")
                + ServerConfig.pageExtension + "?CurrentPage=" + page + "&PageSize=" + size + param + ServerConfig.getCommonParams(context), 0, true, false));
    }

    /** The user's orders; the param is "FilterType=N". */
    public static OrderListResult loadOrders(Context context, String param) throws Exception {
        return new OrderListResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "/weshop/order/wsorderlist.")
                + ServerConfig.pageExtension + "?" + param + ServerConfig.getCommonParams(context), 0, true, false));
    }
}
