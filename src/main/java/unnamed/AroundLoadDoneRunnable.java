/*
 * Finishes a shop load on the UI side. On success it copies paging into the view, attaches or
 * refreshes the list adapter, hands the result's info to the activity and clears the loading flag.
 * On failure it shows the status message. It reads the result the load task stored on the view, so
 * it must run after that task.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopAroundView;

public final class AroundLoadDoneRunnable implements Runnable {

	private WeShopAroundView aroundView;

	public AroundLoadDoneRunnable(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	public final void run() {
		AppUtil.logDebug("ZhuiDebug",
				(new StringBuilder())
						.append("aroundShops.size()=")
						.append(WeShopAroundView.getShops(aroundView).size())
						.toString());

		if (WeShopAroundView.getAroundResult(aroundView).status.success) {

			// Paging can be absent, and the previous page numbers then stay.
			if (WeShopAroundView.getAroundResult(aroundView).paging != null) {
				WeShopAroundView.setCurrentPage(aroundView, WeShopAroundView.getAroundResult(aroundView).paging.currentPage);
				WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getAroundResult(aroundView).paging.pageCount);
			}
			// The adapter is created once, on the first successful load, over the view's shop
			// list; later loads only notify it.
			if (WeShopAroundView.getShopAdapter(aroundView) == null) {

				WeShopAroundView.setShopAdapter(
						aroundView,
						new AroundShopAdapter(aroundView, WeShopAroundView
								.getActivity(aroundView), WeShopAroundView
								.getScrollListener(aroundView),
								WeShopAroundView.getShops(aroundView), WeShopAroundView
										.getShopList(aroundView)));
				WeShopAroundView.getShopList(aroundView).setAdapter(WeShopAroundView.getShopAdapter(aroundView));
			} else {
				WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
			}
			WeShopAroundView.getActivity(aroundView).applyInfo(WeShopAroundView.getAroundResult(aroundView).info);
			WeShopAroundView.setLoading(aroundView, false);
		} else {
			WeShopAroundView.showMessage(aroundView, WeShopAroundView
					.getActivity(aroundView), WeShopAroundView.getAroundResult(aroundView).status.message);
		}
	}
}
