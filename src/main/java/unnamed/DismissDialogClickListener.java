/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.WeShopCommentListView;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The view argument is not kept.
     */
    public DismissDialogClickListener(WeShopCommentListView view) {}
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
