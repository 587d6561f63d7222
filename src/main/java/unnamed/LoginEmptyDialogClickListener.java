/*
 * Ignores dialog button clicks and the page passed to its constructor, for places that need a
 * listener but want no action.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.WeShopLoginView;

/**
 * 对话框空监听器
 */
public final class LoginEmptyDialogClickListener implements DialogInterface.OnClickListener {
    public LoginEmptyDialogClickListener(WeShopLoginView pageView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
