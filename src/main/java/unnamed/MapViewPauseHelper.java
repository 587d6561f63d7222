/*
 * Pauses the map view that CListMapView's static getMapView returns.
 */
package unnamed;

import cn.ralrotra.client3779080.view.CListMapView;

public class MapViewPauseHelper {
	public MapViewPauseHelper(CListMapView mapView) {
	}

	public void pauseMap() {
		CListMapView.getMapView().onPause();
	}
}
