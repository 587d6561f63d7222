/*
 * Touch listener for the floating back button in HTML mode. It tells a tap from a drag using drag
 * state stored on the activity and shared with ControlBarTouchListener. A press records the raw Y
 * and arms the drag. A move of more than 5 pixels slides this button and the share button
 * vertically, clamped to the content height, and marks the gesture as moved. A release with no
 * move goes back in the WebView or, when there is no history, opens the exit confirmation dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3779080.HtmlModeActivity;

final class HtmlBackTouchListener implements View.OnTouchListener {
    final HtmlModeInitializer parent;

    HtmlBackTouchListener(HtmlModeInitializer htmlModeInitializer) {
        this.parent = htmlModeInitializer;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // z is the return value: only a release that acts as a tap sets it, so presses, moves and
        // releases after a drag reach the view's own handling.
        boolean z = false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HtmlModeActivity.setLastTouchY(this.parent.holder.activity, (int) motionEvent.getRawY());
                HtmlModeActivity.setDragArmed(this.parent.holder.activity, true);
                HtmlModeActivity.setDragMoved(this.parent.holder.activity, false);
                break;
            case MotionEvent.ACTION_UP:
                if (!HtmlModeActivity.isDragMoved(this.parent.holder.activity)) {
                    if (!this.parent.holder.activity.webView.canGoBack()) {
                        new AlertDialog.Builder(this.parent.holder.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375).setPositiveButton(2131165221, new ExitDialogListener(this)).setNegativeButton(2131165222, new ExitCancelListener(this)).show();
                        // Consumed too, so the button's click does not ask a second time.
                        z = true;
                        break;
                    } else {
                        this.parent.holder.activity.webView.goBack();
                        z = true;
                        break;
                    }
                } else {
                    // After a drag, only the armed flag is cleared and no navigation happens.
                    HtmlModeActivity.setDragArmed(this.parent.holder.activity, false);
                    break;
                }
            case MotionEvent.ACTION_MOVE:
                // Travel is measured from the last recorded Y, e.g. a last Y of 500 and a raw Y of
                // 492 give -8, which passes the 5-pixel threshold and raises both edges by 8.
                int rawY = ((int) motionEvent.getRawY()) - HtmlModeActivity.getLastTouchY(this.parent.holder.activity);
                int left = view.getLeft();
                int left2 = HtmlModeActivity.getShareButton(this.parent.holder.activity).getLeft();
                int top = rawY + view.getTop();
                int right = view.getRight();
                int right2 = HtmlModeActivity.getShareButton(this.parent.holder.activity).getRight();
                int bottom = rawY + view.getBottom();
                if (HtmlModeActivity.isDragArmed(this.parent.holder.activity) && (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5)) {
                    // Clamping keeps the height: above 0 the button is pinned at the top, and past
                    // the content height its bottom is pinned there.
                    if (top < 0) {
                        top = 0;
                        bottom = view.getHeight() + 0;
                    }
                    if (bottom > HtmlModeActivity.getContentHeight(this.parent.holder.activity)) {
                        bottom = HtmlModeActivity.getContentHeight(this.parent.holder.activity);
                        top = bottom - view.getHeight();
                    }
                    view.layout(left, top, right, bottom);
                    // The share button keeps its own left and right but takes this button's new
                    // top and bottom.
                    HtmlModeActivity.getShareButton(this.parent.holder.activity).layout(left2, top, right2, bottom);
                    HtmlModeActivity.setLastTouchY(this.parent.holder.activity, (int) motionEvent.getRawY());
                    // This flag makes the next release skip the back or exit action.
                    HtmlModeActivity.setDragMoved(this.parent.holder.activity, true);
                    break;
                }
        }
        return z;
    }
}
