package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;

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

    /**
     * Commits a server action: to its own address when it has one, else to the action service,
     * with the item's ids and the form data.
     */
    public static ApiResponse commitAction(Activity activity, int type, int actionId, String actionUrl, String postData, ActionItem item, boolean cache) throws Exception {
        String url = actionUrl.contains("://") ? actionUrl : ServerConfig.getServerUrl(activity,
                actionUrl.length() > 0 ? actionUrl : "/weshop/action/Commit." + ServerConfig.pageSuffix);
        url += (url.contains("?") ? "&" : "?") + "type=" + type + "&actionId=" + actionId + "&zid=" + item.zid
                + "&data=" + ServerConfig.encode(postData) + ServerConfig.getCommonParams(activity);
        return new ApiResponse(HttpClient.request(activity, url, 0, true, false));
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

    /** One page of the shops near the device's location, optionally in a region and matching a keyword. */
    public static AroundShopsResult getAroundShops(Context context, int regionId, String keyword, int page, int pageSize) throws Exception {
        return new AroundShopsResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "/weshop/shoploc/wslocaround." + ServerConfig.pageSuffix)
                + "?regionId=" + regionId + "&keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&page=" + page + "&pageSize=" + pageSize
                + ServerConfig.getCommonParams(context), 0, true, false));
    }

    /** The sub-regions of a region code; code 1 gives the provinces. */
    public static CityListInfo loadCityList(Context context, int code) throws Exception {
        return new CityListInfo(HttpClient.request(context, ServerConfig.getServerUrl(context, "/weshop/user/WsCityList." + ServerConfig.pageSuffix)
                + "?code=" + code + ServerConfig.getCommonParams(context), 0, true, false));
    }

    public static ReceiverListResult getReceivers(Context context) throws Exception {
        return new ReceiverListResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "/weshop/user/WsReceiverList." + ServerConfig.pageSuffix)
                + "?" + ServerConfig.getCommonParams(context), 0, true, false));
    }

    /** Saves the changed fields of a receiver address under its id. */
    public static ActionData updateReceiver(Context context, ReceiverInfo info) throws Exception {
        return receiverRequest(context, "WsReceiverUpdate", "?id=" + info.id + "&Province=" + info.provinceId + "&City=" + info.cityId
                + "&District=" + info.districtId + "&postCode=" + URLEncoder.encode(info.postCode, "UTF-8")
                + "&address=" + URLEncoder.encode(info.address, "UTF-8") + "&receiverName=" + URLEncoder.encode(info.receiverName, "UTF-8")
                + "&mobileNumber=" + URLEncoder.encode(info.mobileNumber, "UTF-8") + "&IsDefault=" + info.isDefault);
    }

    public static ActionData deleteReceiver(Context context, ReceiverInfo info) throws Exception {
        return receiverRequest(context, "WsReceiverDel", "?id=" + info.id);
    }

    private static ActionData receiverRequest(Context context, String page, String query) throws Exception {
        return new ActionData(HttpClient.request(context, ServerConfig.getServerUrl(context, "/weshop/user/" + page + "." + ServerConfig.pageSuffix)
                + query + ServerConfig.getCommonParams(context), 0, true, false).getChild("StatusInfo"));
    }

    public static FriendDynamicResult getFriendDynamics(Context context, int page, int pageSize) throws Exception {
        return new FriendDynamicResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "/weshop/user/WsFriendDynamic." + ServerConfig.pageSuffix)
                + "?page=" + page + "&pageSize=" + pageSize + ServerConfig.getCommonParams(context), 0, true, false));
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
