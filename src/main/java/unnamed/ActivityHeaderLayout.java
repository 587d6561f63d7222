/*
 * Header bar inflated from the activity_header layout into this view. Its divider and title views
 * are exposed as public fields so callers can style or fill them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;

public final class ActivityHeaderLayout extends LinearLayout {
	public TextView titleView;
	public View divider;

	/**
	 * Both lookups run after inflation, and each returns null if the layout lacks that ID.
	 */
	public ActivityHeaderLayout(BaseActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.activity_header, this);
		divider = findViewById(R.id.bar_divider);
		titleView = (TextView) findViewById(R.id.barTitleView);
	}
}
