package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.URLEncoder;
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

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Calls a server path the server handed out (an item's "added" switch) and reads the answer. */
    public static FavoriteResult request(Context context, String path) throws Exception {
        return new FavoriteResult(HttpClient.request(context, ServerConfig.getServerUrl(context, path) + ServerConfig.getCommonParams(context), 0, true, false));
    }

    public static FavoriteResult removeFavorite(Context context, String path) throws Exception {
        return request(context, path);
    }

    /** A page of comments: query holds the filters (sID, self, uid or toUid), each as "&name=value". */
    public static CommentPage getCommentList(Context context, String query, int page, int size) throws Exception {
        return new CommentPage(HttpClient.request(context, ServerConfig.getServerUrl(context, "/weshop/item/WsCommentList." + ServerConfig.pageSuffix + "?page=" + page
                + "&size=" + size) + query + ServerConfig.getCommonParams(context), 0, true, false));
    }

    /** The comments the user wrote. */
    public static CommentPage fetchComments(Context context, long userId, int page, int size) throws Exception {
        return getCommentList(context, "&uid=" + userId, page, size);
    }

    /** The comments others wrote in reply to the user. */
    public static CommentPage fetchOtherComments(Context context, long userId, int page, int size) throws Exception {
        return getCommentList(context, "&toUid=" + userId, page, size);
    }

    public static CommentResult submitComment(Context context, long sID, String text, long replyCommentId, long replyUserId, long tradeCode, String picIds, String params) throws Exception {
        return sendComment(context, sID, text, replyCommentId, replyUserId, tradeCode, picIds, params);
    }

    /** Posts a comment on item sID, a reply when the ids are given; params ("&name=value") come last and win. */
    public static CommentResult sendComment(Context context, long sID, String text, long replyCommentId, long replyUserId, long tradeCode, String picIds, String params) throws Exception {
        return new CommentResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "/weshop/item/WsCommentAdd." + ServerConfig.pageSuffix + "?sID=" + sID
                + "&tradeCode=" + tradeCode + "&replyCommentId=" + replyCommentId + "&replyUid=" + replyUserId + "&content=" + ServerConfig.encode(text)
                + "&PicIds=" + ServerConfig.encode(picIds)) + params + ServerConfig.getCommonParams(context), 0, true, false));
    }

    public static ActionData deleteComment(Context context, long commentId) throws Exception {
        return new ActionData(HttpClient.request(context, ServerConfig.getServerUrl(context, "/weshop/item/WsCommentDelete." + ServerConfig.pageSuffix + "?commentId="
                + commentId) + ServerConfig.getCommonParams(context), 0, true, false).getObject("StatusInfo"));
    }

    /** The number under name in a query such as "&a=1&b=2", or 0 when it is not there. */
    public static long getParam(String query, String name) {
        for (String pair : query.split("&"))
            if (pair.startsWith(name + "=") && pair.length() > name.length() + 1)
                return Long.parseLong(pair.substring(name.length() + 1));
        return 0;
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

    // account and order loaders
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
