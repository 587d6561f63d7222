package unnamed;

import android.os.AsyncTask;
import android.util.DisplayMetrics;

import cn.ralrotra.client3779080.ImageViewerActivity;

/** (Re)loads the image viewer's picture, sized to the screen, into its WebView. */
public final class ImageLoadTask extends AsyncTask<Object, Object, String> {
    private ImageViewerActivity activity;
    private String sourceId;

    public ImageLoadTask(ImageViewerActivity activity, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
    }

    @Override
    protected final String doInBackground(Object... params) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return "<html><body style=\"margin:0;background:#000\"><img style=\"width:100%\" src=\""
                + ApiClient.loadImage(activity, sourceId, metrics.widthPixels, metrics.heightPixels) + "\"/></body></html>";
    }

    @Override
    protected final void onPostExecute(String html) {
        activity.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
