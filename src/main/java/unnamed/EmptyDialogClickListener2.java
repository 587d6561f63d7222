package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.WeShopLoginView;

/**
 * 对话框空监听器
 */
public final class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener2(WeShopLoginView pageView) {
    }

    /**
     * Ignores the click; the page argument is not stored.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
