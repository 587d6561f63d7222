package unnamed;

import cn.ralrotra.client3779080.MapCardActivity;

/**
 * Fills the map card header from the activity's card info. It loads the logo at the activity's
 * image width and height with defaultImage as the placeholder, sets the name, address, feature and
 * phone texts, wires the call button and sets the header to the business name.
 */
public final class MapCardLoader implements Runnable {
	final MapCardActivity activity;

	public MapCardLoader(MapCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.imageLoader.loadImage(activity, AppUtil.getSizedImageUrl(activity, MapCardActivity.getCardInfo(activity).imageUrl,
				MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity)), MapCardActivity.getLogoView(activity),
				activity.defaultImage, MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity), null, 0);
		MapCardActivity.getNameView(activity).setText(MapCardActivity.getCardInfo(activity).name);
		MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCardInfo(activity).address);
		MapCardActivity.getCharacterView(activity)
				.setText(MapCardActivity.getCardInfo(activity).feature);
		MapCardActivity.getPhoneView(activity)
				.setText(MapCardActivity.getCardInfo(activity).phone);
		// Passing this lets CallClickListener reach the activity and read the phone number at tap
		// time.
		MapCardActivity.getCallButton(activity).setOnClickListener(new CallClickListener(this));
		activity.setHeaderTitle(MapCardActivity.getCardInfo(activity).name, null);
	}
}
