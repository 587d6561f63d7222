/*
 * AsyncTask that fetches the banner icon for the HTML mode activity in the background and shows it
 * when done. The first URL passed in is read from a per-URL cache file in app-private storage, or
 * downloaded, scaled and written there. On completion the bitmap is set on the image view, made
 * clickable when the activity's link type is 0, and flagged as loaded. The activity's shared load
 * latch is counted down whether or not a bitmap arrived.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3779080.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {
    final HtmlModeActivity activity;
    private Context context;
    private ImageView imageView;
    ArrayList items;

    public IconLoadTask(HtmlModeActivity htmlModeActivity, Context context, ImageView imageView, ArrayList items) {
        this.activity = htmlModeActivity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    /**
     * Loads the icon from the local cache, or downloads it, scales it to 60% of
     * the screen width and caches it as PNG.
     */
    private Bitmap loadIcon(String... urls) {
        FileOutputStream openFileOutput;
        Bitmap bitmap = null;
        try {
            String url = urls[0];
            // The cache name comes from a hash of the URL, so a repeat URL reuses its earlier
            // file.
            String fileName = "ZHUI_ICONCACHE_" + AppUtils.hash(url) + ".png";
            if (this.activity.getFileStreamPath(fileName).exists()) {
                bitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(fileName).getAbsolutePath());
            } else {
                Bitmap downloaded = HttpClient.downloadBitmap(this.context, url);
                int height = downloaded.getHeight();
                int width = downloaded.getWidth();
                int width2 = (this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60) / 100;
                // Width is 60% of the display width and height keeps the aspect ratio with integer
                // division, e.g. a 1080-pixel display and a 400x200 source give 648x324.
                bitmap = Bitmap.createScaledBitmap(downloaded, width2, (width2 * height) / width, true);
                downloaded.recycle();
                // The PNG written here serves the next load of the same source.
                openFileOutput = this.activity.openFileOutput(fileName, Context.MODE_PRIVATE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, openFileOutput);
                openFileOutput.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadIcon((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
            if (this.activity.advInfo.linkType == 0) {
                this.imageView.setOnClickListener(new IconClickListener(this));
            }
            HtmlModeActivity.setBannerIconLoaded(this.activity, true);
        }
        // The latch is counted down even when loading failed, so whatever waits on it is not held
        // by a missing icon.
        HtmlModeActivity.getLoadLatch().countDown();
    }
}
