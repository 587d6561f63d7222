package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Plain HTTP GET access to the shop server. Answers are JSON; a cache time above zero keeps an
 * answer in memory for that many seconds.
 */
public final class HttpClient {
    private static final HashMap<String, Object[]> cache = new HashMap<String, Object[]>();

    public static JsonNode request(Context context, String url, int cacheSeconds, boolean login, boolean device) throws Exception {
        synchronized (cache) {
            Object[] hit = cache.get(url);
            if (hit != null && System.currentTimeMillis() < (Long) hit[0])
                return new JsonNode((String) hit[1]);
        }
        String text = new String(download(url), "UTF-8");
        AppUtil.logDebug("HttpClient", url + " -> " + text);
        JsonNode node = new JsonNode(text);
        if (cacheSeconds > 0)
            synchronized (cache) {
                cache.put(url, new Object[] { System.currentTimeMillis() + cacheSeconds * 1000L, text });
            }
        return node;
    }

    public static Bitmap downloadBitmap(Context context, String url) throws Exception {
        byte[] data = download(url);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    static byte[] download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;)
                out.write(buffer, 0, n);
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
