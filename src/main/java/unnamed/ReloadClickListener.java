/*
 * Click listener that reloads the image by starting a new ImageLoadTask for the image viewer's
 * current source id.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.ImageViewerActivity;

final class ReloadClickListener implements View.OnClickListener {
    private ImageViewerItemAdapter adapter;

    ReloadClickListener(ImageViewerItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        new ImageLoadTask(this.adapter.activity, ImageViewerActivity.getSourceId(this.adapter.activity)).execute();
    }
}
