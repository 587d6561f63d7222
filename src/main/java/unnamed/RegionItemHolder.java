/*
 * Caches a region row's label; the constructor argument is not stored.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3779080.view.WeShopAroundView;

public final class RegionItemHolder {

	TextView label;

	public RegionItemHolder(WeShopAroundView aroundView) {
	}
}
