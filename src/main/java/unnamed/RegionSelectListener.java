/*
 * Handles a tap in the region picker. It stores the chosen region, closes the shared region dialog
 * and resets paging and the shop list. It then shows the region name and reloads on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3779080.view.WeShopAroundView;

public final class RegionSelectListener implements AdapterView.OnItemClickListener {

	private WeShopAroundView aroundView;

	public RegionSelectListener(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		WeShopAroundView.setRegion(aroundView, (RegionItem) WeShopAroundView.getRegions(aroundView)
				.get(pos));

		WeShopAroundView.getRegionDialog().dismiss();
		// The load task appends, so page 1 and an empty list make this a fresh list.
		WeShopAroundView.setCurrentPage(aroundView, 1);
		WeShopAroundView.getShops(aroundView).clear();
		WeShopAroundView.getRegionLabel(aroundView).setText(
				WeShopAroundView.getRegion(aroundView).name);
		new Thread(WeShopAroundView.getLoadTask(aroundView)).start();

	}
}
