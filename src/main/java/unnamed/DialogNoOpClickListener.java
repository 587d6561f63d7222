/*
 * A dialog click listener that ignores every click. The constructor also discards the view it is
 * given.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.WeShopReceiverAddressAddView;

public final class DialogNoOpClickListener implements DialogInterface.OnClickListener {
	
	public DialogNoOpClickListener(WeShopReceiverAddressAddView weshopreceiveraddressaddview)
    {
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    }

}
