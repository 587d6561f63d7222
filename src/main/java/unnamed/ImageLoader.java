/*
 * Each load records which address a view now wants, answers from the memory cache at once when it
 * can, and otherwise shows the placeholder, decodes on the shared pool and posts the Bitmap to the
 * main thread. The post checks the recorded address, so a view reused for another picture ignores
 * late results. The public overloads all end in the eight-argument loadImage.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from the network into ImageViews on one small thread pool that all loaders share, keeping recent ones in
 * memory. The placeholder (a drawable id or a Drawable) shows until the picture arrives. Flags 5
 * means the address is a local file path.
 */
public final class ImageLoader {
    /**
     * LruCache counts entries here, as sizeOf isn't overridden: up to 40 Bitmaps per loader,
     * whatever their size.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper, so view updates run on the UI thread whichever pool thread
     * finished the work.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The address each view waits for, so a reused view shows only its latest picture. */
    private final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public void displayImage(Context context, String url, ImageView view, Object placeholder, int width, int height, Object listener, int flags) {
        loadImage(context, url, view, placeholder, width, height, listener, flags);
    }

    public void displayImage(Context context, String url, ImageView view, int width, int height, Object listener, int flags) {
        loadImage(context, url, view, null, width, height, listener, flags);
    }

    public void loadImage(Context context, String url, ImageView view, int width, int height, Object listener, int flags) {
        loadImage(context, url, view, null, width, height, listener, flags);
    }

    public void loadImage(final Context context, final String url, final ImageView view, Object placeholder, int width, int height, Object listener, int flags) {
        // Recorded before the cache check, so even a cache hit supersedes a download still pending
        // for the same view.
        wanted.put(view, url);
        Bitmap cached = url == null ? null : cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        // A resource id of 0 counts as no placeholder; null or any other type leaves the view
        // showing what it had.
        if (placeholder instanceof Integer && (Integer) placeholder != 0)
            view.setImageResource((Integer) placeholder);
        else if (placeholder instanceof Drawable)
            view.setImageDrawable((Drawable) placeholder);
        else if (placeholder instanceof Bitmap)
            view.setImageBitmap((Bitmap) placeholder);
        // With a null or empty address only the placeholder stays; nothing is fetched or cached.
        if (url == null || url.length() == 0)
            return;
        executor.execute(new Runnable() {
            public void run() {
                try {
                    // flags 5 decodes a local file and any other value downloads; a null decode
                    // ends the load silently.
                    final Bitmap bitmap = flags == 5 ? BitmapFactory.decodeFile(url) : HttpClient.downloadBitmap(context, url);
                    if (bitmap == null)
                        return;
                    // Cached before the view check, so a picture no view wants any more still
                    // serves later requests.
                    cache.put(url, bitmap);
                    handler.post(new Runnable() {
                        public void run() {
                            // Applied only if the view still wants this address; e.g. a recycled
                            // row now waiting for b drops the late picture of a.
                            if (url.equals(wanted.get(view)))
                                view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    AppUtil.log("ImageLoader", url + ": " + e);
                }
            }
        });
    }
}
