/*
 * Closes whichever dialog it is attached to, for any button; the page passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
	
	public DismissClickListener(WeShopDetailPageView view){
		super();
	}
	
	public final void onClick(DialogInterface dialog, int which){
		dialog.dismiss();
	}

}
