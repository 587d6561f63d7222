/*
 * Click listener that goes back to the main activity, started from the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3779080.main;

final class MainClickListener implements View.OnClickListener {
    private ImageViewerItemAdapter adapter;

    MainClickListener(ImageViewerItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, main.class);
        // setFlags replaces any earlier flags and SINGLE_TOP is then added; with CLEAR_TOP, a main
        // activity already in the task is brought forward and the activities above it are
        // finished, so no second copy starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.context.startActivity(intent);
    }
}
