/*
 * Scroll handler for the shop list that ends search editing once the list moves and loads the next
 * page when the last row comes into view.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import cn.ralrotra.client3779080.view.WeShopAroundView;

public final class AroundScrollListener implements OnScrollListener {

	private WeShopAroundView aroundView;

    public AroundScrollListener(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		AppUtil.logDebug("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getScrollListener(aroundView).getScrollState());
		// Any non-idle state hides the cursor; an empty box also gets its hint and icon back.
		if (WeShopAroundView.getScrollListener(aroundView).getScrollState() > AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false);
			if (WeShopAroundView.getSearchInput(aroundView).getText().toString().equals("")) {
				WeShopAroundView.getSearchInput(aroundView).setHint(0x7f070206);
				WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.VISIBLE);
			}
		}
		// All rows fit on screen, so there is nothing more to page in.
		if (visibleItemCount >= totalItemCount) {
			return;
		}
		// Example: first 5, visible 5 and total 10 reach the end; storing 5 stops later callbacks
		// at the same spot from loading again.
		if ((firstVisibleItem + visibleItemCount) == totalItemCount && firstVisibleItem != WeShopAroundView.getLastVisibleIndex(aroundView)) {
			WeShopAroundView.setLastVisibleIndex(aroundView, firstVisibleItem);

			if (WeShopAroundView.getCurrentPage(aroundView) < WeShopAroundView.getPageCount(aroundView)) {
				// The loading flag keeps two loads from running at once.
				if (!WeShopAroundView.isLoading(aroundView)) {
					WeShopAroundView.setRefreshing(aroundView, false);
					WeShopAroundView.nextPage(aroundView);

					new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
				}
			}
		}
	}
}
