/*
 * Handles a pick in the text size dialog by mapping the row index to a platform text appearance
 * style and saving it under "txtSize". It then closes the dialog and posts a LoadDataRunnable to
 * redraw the content.
 */
package unnamed;

import android.content.DialogInterface;

/** Saves the chosen text size (Small, Medium, Large) and shows the content with it. */
public final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
    private TextSizeMenuListener listener;

    public TextSizeChoiceListener(TextSizeMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The style order must follow the dialog's rows: 0 is Small, 1 Medium, 2 Large, and any
        // other index throws ArrayIndexOutOfBoundsException.
        int[] sizes = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };
        listener.view.preferences.edit().putInt("txtSize", sizes[which]).commit();
        listener.view.dialog.dismiss();
        listener.view.mHandler.post(new LoadDataRunnable(listener.view));
    }
}
