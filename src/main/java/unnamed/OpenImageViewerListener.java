/*
 * Click listener that opens the full image viewer for the dialog's source id, passed as the
 * SourceID extra, then finishes the dialog activity so back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3779080.ImageViewDialogActivity;
import cn.ralrotra.client3779080.ImageViewerActivity;

public final class OpenImageViewerListener implements View.OnClickListener {
    private ImageViewDialogActivity activity;

    public OpenImageViewerListener(ImageViewDialogActivity imageViewDialogActivity) {
        this.activity = imageViewDialogActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ImageViewerActivity.class);
        intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
