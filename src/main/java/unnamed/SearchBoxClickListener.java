/*
 * A tap on the search box enters edit mode: the cursor shows, the hint is removed and the search
 * icon is set to GONE, so it takes no space.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopAroundView;

public final class SearchBoxClickListener implements View.OnClickListener {

	private WeShopAroundView aroundView;

	    public SearchBoxClickListener(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	public final void onClick(View v) {
		WeShopAroundView.getSearchInput(aroundView).setCursorVisible(true);
		WeShopAroundView.getSearchInput(aroundView).setHint(null);
		WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.GONE);
	}
}
