/*
 * Dialog button handler that opens ManageAccountActivity with the isExtends extra set to true,
 * reaching the activity through its host chain.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3779080.ManageAccountActivity;

final class ManageAccountClickListener implements DialogInterface.OnClickListener {
	private AccountHolder host;

	ManageAccountClickListener(AccountHolder host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(host.host.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		host.host.activity.startActivity(intent);
	}
}
