/*
 * Removes the detail page's pending cart item from favorites, and posts a ShowResultRunnable to
 * the content view only when the removal succeeds.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class FavoriteRemoveRunnable implements Runnable {
    final WeShopDetailPageView view;
    
    public FavoriteRemoveRunnable(WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        try {
            FavoriteResult result = AppUtil.removeFavorite(this.view.getContext(), WeShopDetailPageView.getData(this.view).cart.pendingItem);
            // A failed status or an exception posts nothing, so the user sees no result in those
            // cases.
            if (result.status.success) WeShopDetailPageView.getContentView(this.view).post(new ShowResultRunnable(this, result));
        } catch (Exception e) {e.printStackTrace();}
    }
}
