/*
 * Dialog button handler that asks PaySdk to install its plugin, using the activity of the PayTask
 * given at construction.
 */
package unnamed;

import android.content.DialogInterface;

import payment.PaySdk;

/** Installs the card-payment plugin. */
final class PayConfirmListener implements DialogInterface.OnClickListener {
    private final PayTask task;

    PayConfirmListener(PayTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PaySdk.installPlugin(task.activity);
    }
}
