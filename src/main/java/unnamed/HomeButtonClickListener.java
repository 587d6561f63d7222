/*
 * Home button of the web page screen: it shows a confirm dialog over the activity, where the
 * positive button hands off to ExitAppDialogListener and the negative button, having no listener,
 * just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3779080.R;

/** Asks whether to leave the app. */
final class HomeButtonClickListener implements View.OnClickListener {
    final HtmlModeInitializer initializer;

    HomeButtonClickListener(HtmlModeInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(initializer.holder.activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title_info)
                .setMessage(R.string.exit_confirm).setPositiveButton(R.string.confirm, new ExitAppDialogListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
