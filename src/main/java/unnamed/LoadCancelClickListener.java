package unnamed;

import android.content.DialogInterface;

/** Leaves the app when the user gives up after a failed content load. */
final class LoadCancelClickListener implements DialogInterface.OnClickListener {
    private final LoadErrorDialogRunnable errorDialog;

    LoadCancelClickListener(LoadErrorDialogRunnable errorDialog) {
        this.errorDialog = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        errorDialog.activity.finish();
    }
}
