package unnamed;

import android.content.DialogInterface;

/** Closes the dialog of a failed city list load. */
final class CityErrorDialogListener implements DialogInterface.OnClickListener {
    CityErrorDialogListener(CityLoader loader) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
