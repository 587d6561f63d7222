/*
 * Shows or flips the visibility of one bar view, using GONE when hiding so the bar frees its
 * layout space.
 */
package unnamed;

import android.view.View;

/** The image viewer's control bar. */
public final class ImageViewerControls {
    private View bar;

    public ImageViewerControls(View bar) {
        this.bar = bar;
    }

    public void show() {
        bar.setVisibility(View.VISIBLE);
    }

    public void toggle() {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
        bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
