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

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Calls a server path the server handed out (an item's "added" switch) and reads the answer. */
    public static ImageResult request(Context context, String path) throws Exception {
        return new ImageResult(HttpClient.request(context, ServerConfig.getServerUrl(context, path) + ServerConfig.getCommonParams(context), 0, true, false));
    }

    public static ImageResult fetchImage(Context context, String path) throws Exception {
        return request(context, path);
    }

    public static String getSizedImageUrl(Context context, String url, int width) {
        return getImageUrl(context, url, width, width);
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
