/*
 * Positive-button listener of the exit dialog built by HtmlBackTouchListener. It reaches the HTML
 * mode activity through that listener's parent chain, sets its result to OK and shuts the
 * application down.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3779080.MyApplication;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    private HtmlBackTouchListener parent;

    ExitDialogListener(HtmlBackTouchListener htmlBackTouchListener) {
        this.parent = htmlBackTouchListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The process is ended after the app's own exit handling.
        this.parent.parent.holder.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitApp();
        // System.exit(0) ends the process at once, so no later code or lifecycle callback runs.
        System.exit(0);
    }
}
