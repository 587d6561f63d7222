/*
 * Click listener that closes the image viewer by finishing the ImageViewerActivity it holds; the
 * clicked view itself plays no part.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.ImageViewerActivity;

public final class CloseClickListener implements View.OnClickListener {
    private ImageViewerActivity activity;

    public CloseClickListener(ImageViewerActivity imageViewerActivity) {
        this.activity = imageViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
