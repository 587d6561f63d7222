package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import cn.ralrotra.client3779080.AlbumActivity;

/**
 * The app's own log, the second analytics provider (its sessions; this build records nothing), the address of a
 * source's picture, and, watching the touches of an album's content area, the swipe from one
 * picture to the next.
 */
public final class ApiClient implements View.OnTouchListener {
    /** Pixels a swipe must cover sideways. */
    private static final int SWIPE = 60;

    private AlbumActivity activity;

    public ApiClient(AlbumActivity activity) {
        this.activity = activity;
    }

    public static void log(String tag, String message) {
        AppUtil.log(tag, message);
    }

    public static void init(Activity activity) {
    }

    public static void startSession(Activity activity) {
    }

    public static void endSession(Activity activity) {
    }

    /** The address of a source's picture at the given size. */
    public static String loadImage(Context context, String sourceId, int width, int height) {
        return ServerConfig.getServerUrl(context, "/img/" + sourceId + "_" + width + "x" + height + ".png");
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AlbumActivity.setStartX(activity, event.getX());
            AlbumActivity.setStartY(activity, event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - AlbumActivity.getStartX(activity);
            Gallery gallery = AlbumActivity.getGallery(activity);
            int next = gallery.getSelectedItemPosition() + (dx < 0 ? 1 : -1);
            if (Math.abs(dx) > SWIPE && Math.abs(dx) > Math.abs(event.getY() - AlbumActivity.getStartY(activity)) && next >= 0
                    && next < gallery.getCount())
                gallery.setSelection(next);
        }
        return false;
    }
}
