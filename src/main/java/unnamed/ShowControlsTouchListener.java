/*
 * Touch listener for the HTML mode view. When floating buttons are enabled and the toolbar is
 * visible, it hides the toolbar and shows the floating home and share buttons. It then moves focus
 * to the view on press or release and returns false.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3779080.HtmlModeActivity;

final class ShowControlsTouchListener implements View.OnTouchListener {
    private HtmlModeInitializer parent;

    ShowControlsTouchListener(HtmlModeInitializer htmlModeInitializer) {
        this.parent = htmlModeInitializer;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // This undoes the control bar's release, which brings the toolbar back and hides the
        // floating buttons.
        if (this.parent.holder.activity.webModeInfo.floatingButtons && HtmlModeActivity.getToolbar(this.parent.holder.activity).getVisibility() == View.VISIBLE) {
            HtmlModeActivity.getToolbar(this.parent.holder.activity).setVisibility(View.GONE);
            HtmlModeActivity.getHomeButton(this.parent.holder.activity).setVisibility(View.VISIBLE);
            HtmlModeActivity.getShareButton(this.parent.holder.activity).setVisibility(View.VISIBLE);
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!view.hasFocus()) {
                    view.requestFocus();
                    break;
                }
                break;
        }
        return false;
    }
}
