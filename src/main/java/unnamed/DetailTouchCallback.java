package unnamed;

import android.view.MotionEvent;

/** Told of every touch on an item page. */
public interface DetailTouchCallback {
    void onTouch(MotionEvent event);
}
