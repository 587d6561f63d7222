/*
 * Builds the account settings screen: inflates its layout, stores the list on
 * activity.accountList, fills it with four labels in a simple list with one-pixel dividers,
 * attaches ManageAccountItemClickListener and sets the header title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3779080.ManageAccountActivity;
import cn.ralrotra.client3779080.R;

public final class ManageAccountLayout extends RelativeLayout {
	final ManageAccountActivity activity;

	public ManageAccountLayout(final ManageAccountActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.manageaccountlayout, this);
		activity.accountList = (ListView) findViewById(R.id.accountSettingList);
		activity.accountList.setDividerHeight(1);
		// The label order is the contract with ManageAccountItemClickListener, which switches on
		// positions 0 to 3.
		activity.accountList.setAdapter(new ArrayAdapter(activity,
				android.R.layout.simple_list_item_1, new String[] {
						activity.getString(R.string.changename),
						activity.getString(2131165249),
						activity.getString(2131165351),
						activity.getString(R.string.shows_user_info) }));
		activity.accountList
				.setOnItemClickListener(new ManageAccountItemClickListener(this,
						activity));
		activity.setHeaderTitle(this.getResources().getString(R.string.accountseting), null);
	}
}
