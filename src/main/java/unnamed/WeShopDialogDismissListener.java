/*
 * Dialog button handler that only dismisses the dialog; it does not keep the evaluation view it is
 * given.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.WeShopEvaluationView;

public final class WeShopDialogDismissListener implements DialogInterface.OnClickListener {

  public WeShopDialogDismissListener(WeShopEvaluationView view) {
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
