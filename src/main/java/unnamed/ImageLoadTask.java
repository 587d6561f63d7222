package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Loads a picture from the network and sets it as the view's background. */
public final class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
    private final Activity activity;
    private final View view;
    private final String url;

    public ImageLoadTask(Activity activity, View view, String url) {
        this.activity = activity;
        this.view = view;
        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        try {
            return HttpClient.downloadBitmap(activity, AppUtil.getImageUrl(activity, url, 0, 0));
        } catch (Exception e) {
            AppUtil.log("ImageLoadTask", url + ": " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null)
            view.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
    }
}
