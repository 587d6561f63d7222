/*
 * Confirm action of an exit dialog reached through BackButtonClickListener: sets RESULT_OK on the
 * HTML activity, finishes all activities MyApplication tracks, then kills the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3779080.MyApplication;

final class ExitAppOnClickListener implements DialogInterface.OnClickListener {
    private BackButtonClickListener parent;

    ExitAppOnClickListener(BackButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.initializer.holder.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.finishAll();
        // Comes after setResult and finishAll so both have run before the process exits.
        System.exit(0);
    }
}
