/*
 * Sends HTTP requests with HttpURLConnection and returns the body as a JsonNode or a Bitmap.
 * request serves GETs through a static in-memory cache keyed by the full address, which stores the
 * raw text with an expiry time. The form post and the bitmap download share download, which
 * returns error bodies as well, so a failed request is parsed like any other answer. The multipart
 * post builds its whole body in memory and streams it in 4 KB chunks, reporting progress to an
 * AlbumItem and an adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.BaseAdapter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Plain HTTP GET access to the shop server, form posts, and multipart picture uploads. Answers are JSON; a cache time above zero keeps an
 * answer in memory for that many seconds.
 */
public final class HttpClient {
    /**
     * Maps an address to {expiry in milliseconds as a Long, answer text}; every read and write is
     * synchronized on the map itself.
     */
    private static final HashMap<String, Object[]> cache = new HashMap<String, Object[]>();

    public static JsonNode request(Context context, String url, int cacheSeconds, boolean login, boolean device) throws Exception {
        synchronized (cache) {
            Object[] hit = cache.get(url);
            // An entry past its expiry is skipped but not removed; it is replaced only when a
            // later call for the same address caches again.
            if (hit != null && System.currentTimeMillis() < (Long) hit[0])
                return new JsonNode((String) hit[1]);
        }
        // Downloaded outside the lock, so a slow request doesn't hold up other lookups; two
        // callers can fetch the same address at the same time.
        String text = new String(download(url, null), "UTF-8");
        AppUtil.logDebug("HttpClient", url + " -> " + text);
        JsonNode node = new JsonNode(text);
        // A cache time of 0 or less stores nothing; e.g. 60 keeps the text until now plus 60000
        // ms, the multiply done in long.
        if (cacheSeconds > 0)
            synchronized (cache) {
                cache.put(url, new Object[] { System.currentTimeMillis() + cacheSeconds * 1000L, text });
            }
        return node;
    }

    public static JsonNode get(Context context, String url, int cacheSeconds, boolean login, boolean device) throws Exception {
        return request(context, url, cacheSeconds, login, device);
    }

    /**
     * Posts the files as multipart form data to url?params. While the body is sent the item's
     * progress follows it and the adapter is told on the handler's thread.
     */
    public static JsonNode post(Context context, String url, String params, UploadFile[] files, Handler handler, final BaseAdapter adapter, AlbumItem item) throws Exception {
        String boundary = "----upload" + System.currentTimeMillis();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (UploadFile file : files) {
            // Each part is a boundary line, a Content-Disposition with the key and file name, a
            // Content-Type, a blank line, the raw bytes and a CRLF; the final boundary ends with
            // two dashes.
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.key + "\"; filename=\"" + file.fileName
                    + "\"\r\nContent-Type: " + file.mimeType + "\r\n\r\n").getBytes("UTF-8"));
            body.write(file.data);
            body.write("\r\n".getBytes("UTF-8"));
        }
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        byte[] data = body.toByteArray();
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + params).openConnection();
        connection.setDoOutput(true);
        // With a fixed length the body is streamed rather than buffered whole by the connection,
        // so the progress below follows each write.
        connection.setFixedLengthStreamingMode(data.length);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            OutputStream out = connection.getOutputStream();
            for (int sent = 0; sent < data.length;) {
                int n = Math.min(4096, data.length - sent);
                out.write(data, sent, n);
                sent += n;
                // The last chunk gives 99, never 100; e.g. 8192 of 10000 bytes gives 8192 * 99 /
                // 10000 = 81.
                item.progress = sent * 99 / data.length;
                // One post per chunk; the adapter redraws on the handler's thread, reading the
                // item's progress at that moment.
                handler.post(new Runnable() {
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            out.close();
            // Status 400 or above: the message of the error body's StatusInfo becomes the
            // exception's text.
            if (connection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST)
                throw new Exception(new ActionData(new JsonNode(new String(read(connection.getErrorStream()), "UTF-8")).getObject("StatusInfo")).message);
            return new JsonNode(new String(read(connection.getInputStream()), "UTF-8"));
        } finally {
            // Runs after success and after any exception, so the connection is released either
            // way.
            connection.disconnect();
        }
    }

    /** Posts the form (name=value&...) as the request body, so what it holds stays out of the address. */
    public static JsonNode post(Context context, String url, String form) throws Exception {
        // Unlike request, nothing is cached; the form travels as the body of a POST through
        // download.
        return new JsonNode(new String(download(url, form), "UTF-8"));
    }

    public static Bitmap downloadBitmap(Context context, String url) throws Exception {
        byte[] data = download(url, null);
        // decodeByteArray returns null for bytes that aren't an image, so a non-image answer gives
        // null rather than an exception.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** GETs url, or POSTs the form as its body when there is one; an error answer's body is returned too. */
    static byte[] download(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds to connect and twenty per read; a timeout reaches the caller as an
        // exception.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            // Below 400 the normal stream is read, otherwise the error stream, so e.g. a 404 page
            // comes back as bytes like a success.
            return read(connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies 8 KB at a time until read signals end of stream.
        for (int n; (n = in.read(buffer)) > 0;)
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
