/*
 * Builds the header of a business map card: inflates its layout, registers the logo, name,
 * address, feature, phone and logo-container views with MapCardActivity, then starts loading the
 * card.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.MapCardActivity;
import cn.ralrotra.client3779080.R;

public final class MapCardHeaderLayout extends LinearLayout {
	public MapCardHeaderLayout(MapCardActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.mapcardheader, this);
		MapCardActivity.setLogoView(activity, (ImageView) findViewById(R.id.businessLogo));
		MapCardActivity.setNameView(activity, (TextView) findViewById(R.id.businessName));
		MapCardActivity.setAddressView(activity, (TextView) findViewById(R.id.business_address));
		MapCardActivity.setCharacterView(activity, (TextView) findViewById(R.id.business_character));
		MapCardActivity.setPhoneView(activity, (TextView) findViewById(R.id.business_phone));
		MapCardActivity.setLogoLayout(activity,
				(RelativeLayout) findViewById(R.id.bidusinessLogoLayout));
		// Called last so the card load finds every view already registered with the activity.
		MapCardActivity.loadCard(activity);
	}
}
