/*
 * Builds a progress dialog showing the loading string; callers should use create, which sets the
 * message and cancelability.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.ralrotra.client3779080.R;

/** The "loading" dialog shown while a screen's data is fetched. */
public final class LoadingDialog extends ProgressDialog {
    LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        // Back can close the dialog while the fetch keeps running.
        dialog.setCancelable(true);
        return dialog;
    }
}
