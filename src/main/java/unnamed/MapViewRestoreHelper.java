/*
 * Restores saved instance state into the map view returned by CListMapView's static getMapView,
 * passing the bundle through unchanged.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3779080.view.CListMapView;

public class MapViewRestoreHelper {
	public MapViewRestoreHelper(CListMapView view) {
	}

	public void restoreMapState(Bundle bundle) {
		CListMapView.getMapView().onRestoreInstanceState(bundle);
	}
}
