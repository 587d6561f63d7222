/*
 * Puts text into the logistic view's result field. When the status reports success it shows the
 * traces joined one per line, otherwise the status message.
 */
package unnamed;

import android.text.TextUtils;

import cn.ralrotra.client3779080.view.WeShopLogisticView;

/** Shows the tracking lines, or the server's message when there are none. */
final class ShowLogisticResultRunnable implements Runnable {
    private final LogisticQueryRunnable runnable;
    private final LogisticResult result;

    ShowLogisticResultRunnable(LogisticQueryRunnable runnable, LogisticResult result) {
        this.runnable = runnable;
        this.result = result;
    }

    @Override
    public final void run() {
        // For example, traces ["Shipped", "Delivered"] give "Shipped\nDelivered", and an empty
        // trace list on success gives empty text.
        WeShopLogisticView.getResultView(runnable.owner.view).setText(result.status.success ? TextUtils.join("\n", result.traces) : result.status.message);
    }
}
