package unnamed;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopAroundView;

/**
 * Worker-thread fetch of one page of 10 nearby shops, appended to the shared list.
 */
public final class AroundLoadTask implements Runnable {

	private WeShopAroundView aroundView;

    public AroundLoadTask(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	@Override
    public final void run() {
		// This is set before the request so scroll events do not start a second load.
		WeShopAroundView.setLoading(aroundView, true);

		try {

			// Without a selected region, region id 0 is sent.
			if (WeShopAroundView.getRegion(aroundView) != null) {
				String query = WeShopAroundView.getAction(aroundView).query;
				WeShopAroundView.setAroundResult(
						aroundView,
						AppUtil.getAroundShops(
								WeShopAroundView.getActivity(aroundView),
								WeShopAroundView.getRegion(aroundView).id,
								WeShopAroundView.getKeyword(aroundView),
								WeShopAroundView.getCurrentPage(aroundView),
								10));
			} else {
				String query = WeShopAroundView.getAction(aroundView).query;
				WeShopAroundView.setAroundResult(aroundView,
						AppUtil.getAroundShops(WeShopAroundView.getActivity(aroundView), 0,
								WeShopAroundView.getKeyword(aroundView),
								WeShopAroundView.getCurrentPage(aroundView),
								10));
			}

			if (WeShopAroundView.getAroundResult(aroundView).status.success) {

				WeShopAroundView.setCurrentPage(aroundView, WeShopAroundView.getAroundResult(aroundView).paging.currentPage);
				WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getAroundResult(aroundView).paging.pageCount);

				// Results are appended, never replaced. Callers that start over must set page 1
				// and clear the list first. The list belongs to the list view, so it grows on the UI
				// thread, before the done callback.
				WeShopAroundView.getActivity(aroundView).runOnUiThread(new Runnable() {
					public void run() {
						if ((WeShopAroundView.getAroundResult(aroundView) != null)
								&& (WeShopAroundView.getAroundResult(aroundView).shops.size() > 0)) {
							for (int i = 0; i < WeShopAroundView.getAroundResult(aroundView).shops.size(); i++) {
								WeShopAroundView.getShops(aroundView).add(
										WeShopAroundView.getAroundResult(aroundView).shops.get(i));
							}
						}
					}
				});

			}
			// The done callback runs whether or not the status was successful. An exception skips
			// it.
			WeShopAroundView.postShopsLoaded(aroundView);

		} catch (Exception e) {
			e.printStackTrace();
			// A failed request frees the list for the next load and says so on the UI thread.
			WeShopAroundView.setLoading(aroundView, false);
			WeShopAroundView.getActivity(aroundView).runOnUiThread(new Runnable() {
				public void run() {
					WeShopAroundView.showMessage(aroundView, WeShopAroundView.getActivity(aroundView),
							WeShopAroundView.getActivity(aroundView).getString(R.string.network_error));
				}
			});
		}
	}
}
