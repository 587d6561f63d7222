/*
 * Click listener that calls toggle on the image viewer activity's controls; the clicked view plays
 * no part.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.ImageViewerActivity;

public final class ImageViewerActionListener implements View.OnClickListener {
    private ImageViewerActivity activity;

    public ImageViewerActionListener(ImageViewerActivity imageViewerActivity) {
        this.activity = imageViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.controls.toggle();
    }
}
