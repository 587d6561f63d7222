/*
 * Builds request URLs and query strings. Each URL is the server_url string resource followed by
 * the path. The query string joins the login string, app version, device id and location as
 * URL-encoded "&name=value" pairs. loginString and location are mutable statics read on every
 * call, so a value set elsewhere applies to later requests. Every URL getter delegates to
 * getServerUrl, and every parameter getter delegates to getCommonParams.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.net.URLEncoder;

import cn.ralrotra.client3779080.R;

/**
 * The shop server's address (a string resource) and the parameters every request carries.
 */
public final class ServerConfig {
    /**
     * Each suffix field copies "json" once, at class load. Each is a separate static, so changing
     * pageSuffix later does not change the others.
     */
    public static String pageSuffix = "json";
    public static String pageExtension = pageSuffix;
    public static String suffix = pageSuffix;
    public static String extension = pageSuffix;
    public static String scriptExt = pageSuffix;
    public static String loginString = "";
    public static String location = "";
    public static String fileExtension = pageSuffix;

    public static String getServerUrl(Context context, String path) {
        return context.getString(R.string.server_url) + path;
    }

    public static String getBaseUrl(Context context, String path) {
        return getServerUrl(context, path);
    }

    public static String getApiUrl(Context context, String path) {
        return getServerUrl(context, path);
    }

    /** The login parameters of the passport and coupon calls: the common ones. */
    public static String getAuthParams(Context context) {
        return getCommonParams(context);
    }

    public static String getParams(Context context) {
        return getCommonParams(context);
    }

    /** Login, app version, device and location, each as "&name=value". */
    public static String getCommonParams(Context context) {
        return "&loginstr=" + encode(loginString) + getDeviceQuery(context) + "&loc=" + encode(location);
    }

    public static String getDeviceQuery(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "&ver=" + encode(context.getString(R.string.app_version)) + "&DevId=" + encode(id);
    }

    static String encode(String value) {
        try {
            // Null becomes "", so a null login string gives "&loginstr=". UTF-8 is always
            // supported, so the catch branch does not run for that charset.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
