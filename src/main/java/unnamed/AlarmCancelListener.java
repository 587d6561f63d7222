/*
 * A dialog click handler that ends the alarm alert activity it was built with, whatever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.AlarmAlert;

/** Closes the alert. */
public final class AlarmCancelListener implements DialogInterface.OnClickListener {
    private final AlarmAlert activity;

    public AlarmCancelListener(AlarmAlert activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
