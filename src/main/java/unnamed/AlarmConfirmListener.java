/*
 * Turns a pushed message into an ActionItem when the alert's confirm button is pressed, hands it
 * to ActionLauncher, then finishes the alert activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.AlarmAlert;

/** Opens what the pushed message points at (its type and id) and closes the alert. */
public final class AlarmConfirmListener implements DialogInterface.OnClickListener {
    private final AlarmAlert activity;
    private final PushMessage message;

    public AlarmConfirmListener(AlarmAlert activity, PushMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionItem item = new ActionItem();
        item.type = message.zhuiType;
        item.id = message.zhuiId;
        // sourceId gets the same id as a decimal string.
        item.sourceId = String.valueOf(message.zhuiId);
        item.title = message.newContent;
        ActionLauncher.open(activity, item, null);
        // The alert finishes only after the launch has been requested from it.
        activity.finish();
    }
}
