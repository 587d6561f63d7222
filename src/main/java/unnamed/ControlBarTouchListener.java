/*
 * Touch listener for a draggable control bar in HTML mode that keeps its drag state on the
 * activity: the last touch Y and the armed and moved flags. A press records the raw Y and arms the
 * drag. A move of more than 5 pixels shifts the bar and the home button together, clamped to the
 * content height. A release shows the toolbar and hides the floating home and share buttons when
 * the moved flag is still false. It returns false, so the view still handles each event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3779080.HtmlModeActivity;

final class ControlBarTouchListener implements View.OnTouchListener {
    private HtmlModeInitializer parent;

    ControlBarTouchListener(HtmlModeInitializer htmlModeInitializer) {
        this.parent = htmlModeInitializer;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // These accessors read and write state on the activity, so HtmlBackTouchListener, which
        // uses the same accessors, sees the same values.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HtmlModeActivity.setLastTouchY(this.parent.holder.activity, (int) motionEvent.getRawY());
                HtmlModeActivity.setDragMoved(this.parent.holder.activity, false);
                HtmlModeActivity.setDragArmed(this.parent.holder.activity, true);
                break;
            case MotionEvent.ACTION_UP:
                if (!HtmlModeActivity.isDragMoved(this.parent.holder.activity) && HtmlModeActivity.getToolbar(this.parent.holder.activity).getVisibility() != View.VISIBLE) {
                    HtmlModeActivity.getToolbar(this.parent.holder.activity).setVisibility(View.VISIBLE);
                    HtmlModeActivity.getHomeButton(this.parent.holder.activity).setVisibility(View.GONE);
                    HtmlModeActivity.getShareButton(this.parent.holder.activity).setVisibility(View.GONE);
                }
                HtmlModeActivity.setDragArmed(this.parent.holder.activity, false);
                break;
            case MotionEvent.ACTION_MOVE:
                // rawY is the finger's travel since the last recorded position, for example 310
                // minus 300 gives 10, and it is added to both edges of the bar.
                int rawY = ((int) motionEvent.getRawY()) - HtmlModeActivity.getLastTouchY(this.parent.holder.activity);
                int left = HtmlModeActivity.getHomeButton(this.parent.holder.activity).getLeft();
                int left2 = view.getLeft();
                int top = rawY + view.getTop();
                int right = HtmlModeActivity.getHomeButton(this.parent.holder.activity).getRight();
                int right2 = view.getRight();
                int bottom = rawY + view.getBottom();
                if (HtmlModeActivity.isDragArmed(this.parent.holder.activity) && (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5)) {
                    // Clamping keeps the bar's height: above the top it is pinned at 0, and past
                    // the content height its bottom is pinned there, e.g. height 50 and content
                    // 800 give top 750.
                    if (top < 0) {
                        top = 0;
                        bottom = view.getHeight() + 0;
                    }
                    if (bottom > HtmlModeActivity.getContentHeight(this.parent.holder.activity)) {
                        bottom = HtmlModeActivity.getContentHeight(this.parent.holder.activity);
                        top = bottom - view.getHeight();
                    }
                    view.layout(left2, top, right2, bottom);
                    // The home button keeps its own left and right but takes the bar's new top and
                    // bottom, so the two move as one.
                    HtmlModeActivity.getHomeButton(this.parent.holder.activity).layout(left, top, right, bottom);
                    // The last Y is updated only after a real move, so steps under 5 pixels add up
                    // until they pass the threshold.
                    HtmlModeActivity.setLastTouchY(this.parent.holder.activity, (int) motionEvent.getRawY());
                    break;
                }
        }
        return false;
    }
}
