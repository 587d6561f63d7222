/*
 * An AsyncTask with two modes, set by which constructor ran. With a source id it builds an HTML
 * page holding one full-width image sized to the display and loads it into the
 * ImageViewerActivity's WebView. With a view and an address it downloads a Bitmap and sets it as
 * that view's background. doInBackground returns a String or a Bitmap, and onPostExecute tells
 * them apart by type.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;

import cn.ralrotra.client3779080.ImageViewerActivity;

/**
 * Loads a picture: the image viewer's source, sized to the screen, into the viewer's WebView; or a
 * picture from the network as a view's background.
 */
public final class ImageLoadTask extends AsyncTask<Object, Object, Object> {
    private final Activity activity;
    private final String sourceId;
    private final View view;
    private final String url;

    public ImageLoadTask(ImageViewerActivity activity, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
        this.view = null;
        this.url = null;
    }

    public ImageLoadTask(Activity activity, View view, String url) {
        this.activity = activity;
        this.sourceId = null;
        this.view = view;
        this.url = url;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // view is null only after the viewer constructor, which marks the HTML mode.
        if (view == null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            return "<html><body style=\"margin:0;background:#000\"><img style=\"width:100%\" src=\""
                    + ApiClient.loadImage(activity, sourceId, metrics.widthPixels, metrics.heightPixels) + "\"/></body></html>";
        }
        try {
            // A failed download is logged and yields null, which onPostExecute skips, so the view
            // keeps its old background.
            return HttpClient.downloadBitmap(activity, AppUtil.getImageUrl(activity, url, 0, 0));
        } catch (Exception e) {
            AppUtil.log("ImageLoadTask", url + ": " + e);
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A String comes only from the viewer mode, which is why the activity can be cast to
        // ImageViewerActivity here.
        if (result instanceof String)
            ((ImageViewerActivity) activity).webView.loadDataWithBaseURL(null, (String) result, "text/html", "utf-8", null);
        else if (result != null)
            view.setBackground(new BitmapDrawable(activity.getResources(), (Bitmap) result));
    }
}
