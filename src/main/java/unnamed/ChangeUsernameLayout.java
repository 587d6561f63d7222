/*
 * Builds the change-username screen: inflates its layout, gives the new-name field and the
 * password field to a ChangeUsernameClickListener on the submit view, and sets the header to the
 * changename string.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.ChangeUsernameActivity;
import cn.ralrotra.client3779080.R;

public final class ChangeUsernameLayout extends RelativeLayout {
	final ChangeUsernameActivity activity;

	public ChangeUsernameLayout(final ChangeUsernameActivity activity,
			Context context) {
		super(context);
		// The click listener is handed this layout, which it can use to reach the activity through
		// this field.
		this.activity = activity;
		inflate(context, R.layout.changeusernamelayout, this);
		final EditText newUsernameFeild = (EditText) findViewById(R.id.newUsernameFeild);
		final EditText passwordFeild = (EditText) findViewById(2131361865);
		TextView resetPostAction = (TextView) findViewById(2131361867);
		resetPostAction.setOnClickListener(new ChangeUsernameClickListener(this, activity, newUsernameFeild,
				passwordFeild));
		activity.setHeaderTitle(this.getResources().getString(R.string.changename), null);
	}
}
