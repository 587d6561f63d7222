/*
 * Only dismisses the dialog on a click; the loader passed in is ignored.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the "no sub-region" dialog. */
final class NoCityDialogListener implements DialogInterface.OnClickListener {
    NoCityDialogListener(CityLoader loader) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
